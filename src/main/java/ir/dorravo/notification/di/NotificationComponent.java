package ir.dorravo.notification.di;

import ir.dorravo.internal.init.MetrixModuleComponent;

/**
 * Dependency component for the notification module; it adds nothing beyond MetrixModuleComponent.
 */
public interface NotificationComponent extends MetrixModuleComponent {

}
