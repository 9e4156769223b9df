/*
 * JAAS configuration that gives every application name the same single entry:
 * examples.PasswordLoginModule, REQUIRED, with an empty option map. refresh does nothing.
 */
package examples;

import java.util.Hashtable;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

public class PasswordConfig extends Configuration {

    @Override
    public AppConfigurationEntry[] getAppConfigurationEntry(String applicationName) {
        // A new array is built on each call, so callers never share one instance.
        AppConfigurationEntry[] loginModules = new AppConfigurationEntry[1];
        loginModules[0] = 
        new AppConfigurationEntry(
        "examples.PasswordLoginModule", 
        AppConfigurationEntry.LoginModuleControlFlag.REQUIRED,
        new Hashtable<String, Object>());
        return loginModules;
    }

    @Override
    public void refresh() {
    }
}
