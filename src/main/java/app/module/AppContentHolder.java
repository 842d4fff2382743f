/*
 * Builds one Koin module at class load. An empty Module is filled by LambdaDispatcher(2) before it
 * is published as appContent.
 */
package app.module;

import app.core.LambdaDispatcher;

import org.koin.core.module.Module;

public abstract class AppContentHolder {
    public static final Module appContent;

    static {
        LambdaDispatcher dispatcher = new LambdaDispatcher(2);
        Module table = new Module();
        dispatcher.invoke(table);
        appContent = table;
    }
}
