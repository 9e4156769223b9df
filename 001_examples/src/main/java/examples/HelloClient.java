/*
 * Installs PasswordConfig as the JVM-wide JAAS configuration, logs in under "Hello Client", runs
 * CallHelloWorld as the resulting Subject and prints its result.
 */
package examples;

import javax.security.auth.Subject;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;

public class HelloClient {
    public static void main(String[] args) throws Exception  {
        // Must come before the LoginContext is built, because its constructor reads the current
        // configuration.
        Configuration.setConfiguration(new PasswordConfig());
        LoginContext loginContext = new LoginContext("Hello Client");
        loginContext.login();
        Subject subject = loginContext.getSubject();

        CallHelloWorld action = new CallHelloWorld();
        String result = (String) Subject.doAs(subject, action);  
 
        System.out.println(result);
    }
}
