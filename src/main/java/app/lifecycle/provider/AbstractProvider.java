/*
 * Base provider whose defaults give the shared default recommend data and the empty tag set.
 */
package app.lifecycle.provider;

public abstract class AbstractProvider {
    public RecommendData recommendData() {
        return DefaultRecommendData.INSTANCE;
    }

    public TagSet tags() {
        return TagSet.EMPTY;
    }
}
