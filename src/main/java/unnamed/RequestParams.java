/*
 * Builds the parameter maps sent with API requests. Most keys are produced at call time by
 * AppCrypto.decryptWithReplacements. buildInitParams sends a literal "2.5" under the API key, an
 * empty value under ipKey, the real device manufacturer, model and SDK level, and emulator and
 * app-type flags. buildServiceParams and buildSecureParams instead send AppConfig.apiVersion,
 * AppConfig.deviceValue for both model and manufacturer, and a ServiceKey entry. The alias methods
 * below only delegate: seven go to buildInitParams, six to buildServiceParams and two to
 * buildSecureParams.
 */
package unnamed;

import android.os.Build;

/**
 * API request parameter builders.
 */
public class RequestParams {

    public ParamMap buildInitParams(String encryptedKey, String bLevel) {
        ParamMap hmhm = new ParamMap();
        // If any put throws, the remaining entries are skipped and the partly filled map is still
        // returned.
        try {
            hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.sessionIdKey), AppConfig.sessionId);
            hmhm.put("IsEmulator", DeviceChecks.isEmulator() ? "Y" : "N");
            hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.apiKey), "2.5");
            hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.levelKey), bLevel);
            // The ipKey entry is always sent with an empty value.
            hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.ipKey), "");
            hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.endpointKey), AppCrypto.endpointKeys[0]);
            hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.relKey), AppCrypto.decryptWithReplacements(AppCrypto.relValue));
            hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.serverKey), encryptedKey);
            hmhm.put("appType", "static");
            hmhm.put("LangCode", AppConfig.languageCode);
            // The login-code key carries the language code, the same value as LangCode.
            hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.loginCodeKey), AppConfig.languageCode);
            hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.rootDeviceKey), AppCrypto.isDeviceCompromised() ? "Y" : "N");
            // This inner try means a failure reading Build fields stores "UNABLE" for both entries
            // and lets the SDK entry still be added.
            try {
                hmhm.put(AppCrypto.manufacturerKey, android.os.Build.MANUFACTURER);
                hmhm.put(AppCrypto.modelKey, android.os.Build.MODEL);
            } catch (Exception ex) {
                hmhm.put(AppCrypto.manufacturerKey, "UNABLE");
                hmhm.put(AppCrypto.modelKey, "UNABLE");
            }
            // SDK_INT is an int, so ParamMap.put accepts an int value here, unlike the other
            // String entries.
            hmhm.put(AppCrypto.sdkVersionKey, android.os.Build.VERSION.SDK_INT);

        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return hmhm;
    }


    /**
     * There is no try/catch here, so an exception from decryption or the device check reaches the
     * caller instead of yielding a partial map.
     */
    public ParamMap buildServiceParams(String encryptedKey, String bLevel) {
        ParamMap hmhm = new ParamMap();

        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.serverKey), encryptedKey);
        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.endpointKey), AppCrypto.endpointKeys[0]);
        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.sessionIdKey), AppConfig.sessionId);
        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.apiKey), AppConfig.apiVersion);
        // Model and manufacturer both carry the same AppConfig.deviceValue, not the Build fields.
        hmhm.put(AppCrypto.modelKey, AppConfig.deviceValue);
        hmhm.put(AppCrypto.manufacturerKey, AppConfig.deviceValue);
        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.relKey), AppCrypto.decryptWithReplacements(AppCrypto.relValue));
        hmhm.put("ServiceKey", AppConfig.serviceKey);
        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.levelKey), bLevel);
        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.loginCodeKey), AppConfig.languageCode);
        hmhm.put("LangCode", AppConfig.languageCode);
        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.rootDeviceKey), AppCrypto.isDeviceCompromised() ? "Y" : "N");

        return hmhm;
    }


    /*
     * Same payload structure as service params
     */
    public ParamMap buildSecureParams(String encryptedKey, String bLevel) {
        ParamMap hmhm = new ParamMap();

        // There is no try/catch here either; any exception during a put propagates to the caller.
        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.serverKey), encryptedKey);
        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.endpointKey), AppCrypto.endpointKeys[0]);
        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.sessionIdKey), AppConfig.sessionId);
        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.apiKey), AppConfig.apiVersion);
        hmhm.put(AppCrypto.modelKey, AppConfig.deviceValue);
        hmhm.put(AppCrypto.manufacturerKey, AppConfig.deviceValue);
        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.relKey), AppCrypto.decryptWithReplacements(AppCrypto.relValue));
        hmhm.put("ServiceKey", AppConfig.serviceKey);
        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.levelKey), bLevel);
        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.loginCodeKey), AppConfig.languageCode);
        hmhm.put("LangCode", AppConfig.languageCode);
        hmhm.put(AppCrypto.decryptWithReplacements(AppCrypto.rootDeviceKey), AppCrypto.isDeviceCompromised() ? "Y" : "N");

        return hmhm;
    }

    // The same builders, under the names other screens call them by.
    public ParamMap build(String encryptedKey, String bLevel) {
        return buildInitParams(encryptedKey, bLevel);
    }

    public ParamMap buildBasic(String encryptedKey, String bLevel) {
        return buildInitParams(encryptedKey, bLevel);
    }

    public ParamMap create(String encryptedKey, String bLevel) {
        return buildInitParams(encryptedKey, bLevel);
    }

    public ParamMap newParams(String encryptedKey, String bLevel) {
        return buildInitParams(encryptedKey, bLevel);
    }

    /**
     * put and parse neither insert into nor read an existing map; each returns a new init map.
     */
    public ParamMap put(String encryptedKey, String bLevel) {
        return buildInitParams(encryptedKey, bLevel);
    }

    public ParamMap parse(String encryptedKey, String bLevel) {
        return buildInitParams(encryptedKey, bLevel);
    }

    public ParamMap createParams(String encryptedKey, String bLevel) {
        return buildInitParams(encryptedKey, bLevel);
    }

    /**
     * From here on, the aliases return the service map, which differs from the init map as
     * described at the top of the file.
     */
    public ParamMap buildParams(String encryptedKey, String bLevel) {
        return buildServiceParams(encryptedKey, bLevel);
    }

    public ParamMap createService(String encryptedKey, String bLevel) {
        return buildServiceParams(encryptedKey, bLevel);
    }

    public ParamMap createListParams(String encryptedKey, String bLevel) {
        return buildServiceParams(encryptedKey, bLevel);
    }

    public ParamMap createPublicKeyParams(String encryptedKey, String bLevel) {
        return buildServiceParams(encryptedKey, bLevel);
    }

    public ParamMap createWalletTransfer(String encryptedKey, String bLevel) {
        return buildServiceParams(encryptedKey, bLevel);
    }

    public ParamMap createMpinParams(String encryptedKey, String bLevel) {
        return buildServiceParams(encryptedKey, bLevel);
    }

    public ParamMap buildSecure(String encryptedKey, String bLevel) {
        return buildSecureParams(encryptedKey, bLevel);
    }

    /**
     * encrypt returns the map from buildSecureParams and does no encryption of its own.
     */
    public ParamMap encrypt(String encryptedKey, String bLevel) {
        return buildSecureParams(encryptedKey, bLevel);
    }
}
