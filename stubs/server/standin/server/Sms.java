// Stands in for the SMS service: makes login codes, keeps the last one per phone and prints it to the log.
package standin.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/** The SMS gateway: a code request makes a random code of LENGTH digits for the phone. */
final class Sms {

    /** Digits per code: utils.VerifyCodeView takes this many before it reports the input complete. */
    static final int LENGTH = 6;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> CODES = new HashMap<>();

    private Sms() {
    }

    /** Makes and "sends" a new code for the phone; the log line is what the person reads it from. */
    static synchronized String send(String phone) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            code.append(RANDOM.nextInt(10));
        }
        CODES.put(phone, code.toString());
        System.out.println("[sms] " + phone + " code " + code);
        return code.toString();
    }

    /** True when code is the last code sent to the phone. */
    static synchronized boolean check(String phone, String code) {
        return code != null && code.equals(CODES.get(phone));
    }

    static synchronized String last(String phone) {
        return CODES.get(phone);
    }
}
