package app.reflect2;

import java.util.List;

public interface TypeDescriptor extends Descriptor {

    public boolean isNullable();

    /**
     * Raw List; this interface does not fix the element type.
     */
    public List getArguments();

    public Classifier getClassifier();
}
