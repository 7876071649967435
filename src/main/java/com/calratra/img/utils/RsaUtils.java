/*
 * Decrypts Base64 ciphertext with the private key built into the class and returns the plaintext
 * decoded as UTF-8. The key is decoded and parsed again on every call, so nothing is kept between
 * calls.
 */
package com.calratra.img.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Description: 解密配置下发的 RSA 加密字段（PKCS#1 填充，Base64）
 */
public class RsaUtils {

    /**
     * Base64 text of a PKCS#8-encoded RSA private key, which decrypt decodes with
     * android.util.Base64 before handing it to KeyFactory.
     */
    private static final String PRIVATE_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgXZToDNCSC0mn3kFPDv/ibYkdwbWq/Jtq0bQBPYXkHY7lrIF6RzC+bsWcWXcU4DF0jVaecH4PYdC6unxPxJMawrqMnSAmdeSS0b2eLL1w4nDdDS3wgunx5efBazttDdv3lEnbdYv9dkv4qO7+LORIwP/PUaFjwsRXwh5FM73eK2IbZuXXJVFiTMNIQEjAKMK7pinxNDSzOijEqIEPf7BQzAHyjX2qOnyFjkws7Vu8GFr4kpfTA4eW0cVndv4S8DgZnT+C6em9ZoHAmS3RHGsG3NAus94vuBPPGC1La7cTpx49uypP9CMtSLh7n7bpFSq0sGVb3nNX5EnCXCpmjMJEs6npzflIhYhzfkpcn+oBGOWDTbfwKi87TH2jfq5jaeALqf7JQvq74MW1oeB2kf4kEv73Zi3Y13TxJYanjQe0tckC3nfLF7dMif4NUR/t1uWdeEYEEtsq/800O4mzrNyBpaDIkSNd0DjQpXdnFJeExDV1ukDmVItZiEpy4/pspd6gNWLdj2kyG0Q8sVbgMxM/3mEL+ISgYA9Kb0m6rm4aruMNfYYxiQtQZLvbC3DF9Dc+Pzu0n+qtaIxyE7fBlZB2hJxN5EqyIOO1zTLc1vRWPEWuOAAh0RwAHQPPlDTs+Cbv+jbmcJfk9zGMp2KiC9yRHpAf2+Tw04JPXxxRgh2yZCVe6B96p8V6z65hBC0bHwHgGkCciz25Hv/QNXSICd2c9mF/14wDH+x+oJSf3/QN4Jq6MJJ0tReLj2V5LTY99xPyzfIc1Uwl+Bw8SQMs/3utto2AbR3wdsp9h1/dPo";

    public static String decrypt(String str) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // With RSA, ECB means a single block: one doFinal can take only a ciphertext of the key's
        // modulus size, and longer input fails rather than being split.
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT))));
        // Bad Base64, a wrong key or a padding mismatch reaches the caller as an exception,
        // because the method declares throws Exception.
        return new String(cipher.doFinal(Base64.decode(str, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
