package examples;

import java.util.Map;

import javax.naming.Context;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import com.sun.security.auth.UserPrincipal;

/**
 * Module de connexion JAAS nomme par PasswordConfig. HelloClient ne lui donne pas
 * de CallbackHandler : l'utilisateur et le mot de passe sont les proprietes JNDI
 * que CallHelloWorld transmet au serveur, qui verifie le mot de passe.
 */
public class PasswordLoginModule implements LoginModule {

    private Subject subject;
    private UserPrincipal principal;
    private String login;

    @Override
    public void initialize(Subject subject, CallbackHandler callbackHandler,
            Map<String, ?> sharedState, Map<String, ?> options) {
        this.subject = subject;
    }

    @Override
    public boolean login() throws LoginException {
        login = System.getProperty(Context.SECURITY_PRINCIPAL);
        String password = System.getProperty(Context.SECURITY_CREDENTIALS);
        if (login == null || login.equals("") || password == null || password.equals("")) {
            throw new LoginException("Utilisateur et mot de passe obligatoires ("
                    + Context.SECURITY_PRINCIPAL + ", " + Context.SECURITY_CREDENTIALS + ")");
        }
        return true;
    }

    @Override
    public boolean commit() {
        principal = new UserPrincipal(login);
        subject.getPrincipals().add(principal);
        return true;
    }

    @Override
    public boolean abort() {
        return logout();
    }

    @Override
    public boolean logout() {
        if (principal != null) {
            subject.getPrincipals().remove(principal);
            principal = null;
        }
        return true;
    }
}
