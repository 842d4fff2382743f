package app.di2;

import app.inject.Provider;

public interface InstanceProvider extends Provider {
}
