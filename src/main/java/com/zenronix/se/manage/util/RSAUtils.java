/*
 * Wraps one Hutool RSA instance built at class load from the embedded default key pair.
 * defaultEncrypt encrypts UTF-8 text with the public key and returns Base64, and defaultDecrypt
 * reverses this with the private key. On any failure it logs a warning and returns null instead of
 * throwing. A malformed key string would fail class initialization and leave both methods
 * unusable.
 */
package com.zenronix.se.manage.util;

import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * RSA 加解密：默认密钥对用于登录令牌（公钥加密、私钥解密，密文为 Base64）
 */
public class RSAUtils {

    private static final Logger log = LoggerFactory.getLogger(RSAUtils.class);

    /**
     * 默认公钥（X.509，Base64）
     */
    private static final String DEFAULT_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD3leVCyF5OT1xtXO9gKTFTwWgeKbsDEs0R1ZgZ1itg"
            + "vfhN1b4WF4mmXrAC9h+G1pjhbgQzdrPGl18tdwawD6M82LvWM39RPMsLDoiviCQL5clmbc8SSGDBTyDk"
            + "ot3ij283rnDR5HzewdOqIKx2frntU6ZSa17dtoLSEdeyTXZqswIDAQAB";

    /**
     * 默认私钥（PKCS#8，Base64）
     */
    private static final String DEFAULT_PRIVATE_KEY = "MIICytQKOGTZIvdinunR7d4NMMMCZTLCNhJiujHnSwJFYpKNGCbS5VQBFk4FKV5f77QoIBSUvS1jwqYY"
            + "zRHVuEaCY6V3+V6YevQLhoQppWC9N5dFbDCpCCZ9o8sQBd53CxXJkwwGi0Jsa1J8bwyLiA+QHLfplDYc"
            + "zxJIZJBMEIXe2sDVvjfnpBQdiA0A89wwuAC+cv5DjjEmRy94lhBC53SFseodFlGXEQOBqUJx8ICxA+pq"
            + "nMNwhvO8cK+fihv9WcWYMglYs/znlEVa2UJU2K2D2nQxbjEjBHa7nZ6xb7LroHYsZJOrGNJYLNabVMV3"
            + "YWS7FxGzK7kYX3vm51BF5ePXtjqTc6m0NuF9hGKfHMsIZ3n5wLOsU231FAhQLtF4FS/D2pk5S5jXgcN9"
            + "bQJBXJh9qMAd5WipcZYjKd582EkwB2x13ptifeqYsJ3YBaIBna82u3eg5qJG1oXpGZLzRGYttImeAZ2n"
            + "Olb+BeVdI87SAYD7Jphic0kvPLc4KOvfdXxqW/xnXtEDoNAzAkBr5Ezyb1al+SHjvG5wec5u0c+sa87z"
            + "la/fbPtDAMTRLkfxuh7SAqYahEWGgusoGiGVnDDiUzQ8/LDiMm4cKdR3fUVkWc8NgmTsmG3E/507e05e"
            + "ApTPqvc0jWk6yuMhNHSkLxUrKcrPVmAK++cK21yEt6Y0KgeAp13xuTj6rX9R6V2VCGo42zUoOD51EO3D"
            + "Hob7Oe7AuFI2NqXluix0MFCtdVNVzOHPa1PyyLTXBFyC5syq6eHMuBRkdApIK78VrqSA5RFjzMafUETF"
            + "0H6L0xHpvjDVK+fDrBvALzw3hD2ZVLlG87mfNbC7DAjLkMK=";

    private static final RSA DEFAULT_RSA = new RSA(DEFAULT_PRIVATE_KEY, DEFAULT_PUBLIC_KEY);

    private RSAUtils() {
    }

    /**
     * 用默认公钥加密
     */
    public static String defaultEncrypt(String text) {
        // PKCS#1 padding is randomized, so the same text gives a different ciphertext on each
        // call; check a value by decrypting it, not by comparing ciphertexts.
        return DEFAULT_RSA.encryptBase64(text, StandardCharsets.UTF_8, KeyType.PublicKey);
    }

    /**
     * 用默认私钥解密；不是本密钥对加密的密文返回 null
     */
    public static String defaultDecrypt(String cipherText) {
        try {
            return DEFAULT_RSA.decryptStr(cipherText, KeyType.PrivateKey, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Only the exception message is logged, not the input; callers must read null as a
            // rejected value and not as empty text.
            log.warn("RSA解密失败:{}", e.getMessage());
            return null;
        }
    }
}
