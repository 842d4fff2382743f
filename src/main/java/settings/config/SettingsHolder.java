/*
 * Creates one ya.a_2 during static initialization and passes it to NavigationSetupLambda(6).invoke
 * before assigning it to settings, so readers see it only after that setup.
 */
package settings.config;

import app.navigation.graph.NavigationSetupLambda;

public abstract class SettingsHolder {
    public static final ya.a_2 settings;

    static {
        NavigationSetupLambda navigationSetupLambda = new NavigationSetupLambda(6);
        ya.a_2 value = new ya.a_2();
        navigationSetupLambda.invoke(value);
        settings = value;
    }
}
