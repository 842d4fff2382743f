/*
 * Shares one Config through a public static field that stays null until some caller assigns it.
 */
package app.encoding2;

import config.Config;

public abstract class ConfigHolder {
    public static Config config;
}
