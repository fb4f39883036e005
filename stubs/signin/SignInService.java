// Stand-in for the store's customer sign-in service (sign-in services are not rebuilt here):
// turns an e-mail into a stable customer id in the form the app decodes.
package signin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class SignInService {

    /** Returns a Base64 customer id, or null when the e-mail or password is missing. */
    public static String signIn(String email, String password) {
        if (email == null || password == null || email.trim().isEmpty() || password.trim().isEmpty()) {
            return null;
        }
        long number = Math.abs((long) email.trim().toLowerCase().hashCode());
        String gid = "gid://shopify/Customer/" + number;
        return Base64.getEncoder().encodeToString(gid.getBytes(StandardCharsets.UTF_8));
    }
}
