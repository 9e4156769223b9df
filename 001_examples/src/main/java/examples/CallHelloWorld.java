/*
 * Looks up the remote home bound as "HelloHome", narrows it, creates a Hello bean and returns its
 * hello() string. HelloClient runs it under a logged-in Subject through Subject.doAs.
 */
package examples;

import java.security.PrivilegedAction;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class CallHelloWorld implements PrivilegedAction {
    @Override
    public Object run() {
        // Returned unchanged when the lookup, narrowing, creation or call throws.
        String result = "Error";
        try {
            Context ctx = new InitialContext(System.getProperties());
            Object obj = ctx.lookup("HelloHome");
            HelloHome home = (HelloHome) PortableRemoteObject.narrow(obj, HelloHome.class);
            Hello hello = home.create();
            result = hello.hello();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
