package app.reflect2;

public interface PropertyDescriptor2 extends CallableDescriptor {
    /**
     * Subinterfaces narrow this return type to their own getter interfaces.
     */
    GetterFlags getGetter();

    public boolean isConst();

    public boolean isLateinit();

}
