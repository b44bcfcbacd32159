package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Base64;

import org.json.JSONArray;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Shared state of the running app: settings, the signed-in session, and the replies that one screen
 * hands to the next. The session profile comes from the login reply under hidden keys that nothing
 * in this source stores; it starts as "", the value every hidden string has in this build.
 */
public class AppConfig {
    /**
     * The bank server's address: a setting, "fib.server", pointing at the server on this machine.
     */
    public static String serverUrl = System.getProperty("fib.server", "http://localhost:8787/fib");
    /**
     * All four addresses start as the serverUrl value read at class load. Each can be reassigned
     * on its own, and reassigning serverUrl later does not change them.
     */
    public static String baseUrl = serverUrl, serviceUrl = serverUrl, transferUrl = serverUrl, apiUrl = serverUrl;
    /**
     * Reply fields hold a whole reply text for the next screen. They stay null until a request
     * fills them.
     */
    public static String accountDataResponse;
    public static JSONArray accountList;
    public static String accountToWalletNumber;
    public static String accountTransferRequest;
    public static String accountTypeBranchResponse;
    public static String addOrderResponse;
    public static String agreementFlag;
    public static String apiResponse;
    public static String apiVersion;
    public static String appCode;
    public static String appFlag;
    public static Typeface appFont;
    public static String appId;
    public static String appKey;
    public static String appLabel;
    /**
     * Starts as "" rather than null. The String fields here without an initialiser start as null.
     */
    public static String appMode = "";
    public static String appName;
    public static Typeface appTypeface;
    public static String appVersion;
    public static String bankAccountResponse;
    public static String bankDetailsResponse;
    public static String beneficiaryListResponse;
    public static String billersResponse;
    // The card services' request names and keys: hidden names, one slot for each index the
    // screens read.
    public static String[] blockEndpoints = new String[5];
    public static String branchAccountTypeResponse;
    /**
     * A single slot, unlike the five-slot card endpoint arrays. Every slot is null until filled.
     */
    public static String[] cardlessEndpoints = new String[1];
    public static String[] changePinEndpoints = new String[5];
    public static String chequeReasonsResponse;
    public static String clientVersion;
    public static String configValue;
    public static String contactResponse;
    public static String customerId = "";
    public static String customerType = "";
    public static String dataCaptureFlag;
    public static Typeface defaultIcon;
    public static String defaultPath;
    public static Typeface defaultTypeface;
    public static String deleteOrderResponse;
    public static String deviceId;
    public static String deviceModel;
    public static String deviceValue;
    public static Typeface dialogMode;
    public static Typeface dialogType;
    public static Typeface dialogValue;
    public static String disputeResponse;
    public static String disputeServiceResponse;
    public static String encryptedMobile;
    public static String encryptedPin;
    public static Typeface font;
    public static Typeface fontTypeface;
    public static String fundTransferRequest;
    public static String fundTransferResponse;
    public static String[] genPinEndpoints = new String[5];
    public static String headerTitle;
    public static String language;
    public static String languageCode;
    public static String lastResponse;
    public static String lastStatementResponse;
    public static String locale;
    public static String localeCode;
    public static String loginCode;
    public static String loginData;
    public static String loginDetail;
    public static String loginEntry;
    public static String loginExtra;
    public static String loginFlag;
    public static String loginInfo;
    public static String loginItem;
    public static String loginLabel;
    public static String loginNote;
    public static String loginPin;
    public static String loginRecord;
    public static String loginStatus;
    public static String loginTag;
    public static String loginText;
    public static String loginValue;
    public static String masterData;
    public static String maxAmount;
    public static String maxAmountLimit;
    public static String maxTransactionAmount;
    public static String mbModel;
    public static String merchantFlag = "";
    public static String minAmount;
    public static String minAmountLimit;
    public static String minTransactionAmount;
    public static String mpinExtra;
    public static Typeface okAction;
    public static String pendingAction;
    public static String pendingResponse;
    public static String primaryTagValue;
    public static String publicKey;
    public static String regionCode = "";
    public static String registrationResponse;
    public static String requestSuffix;
    public static String sameBankResponse;
    public static String segmentCode = "";
    public static String selectedLanguage;
    public static String serviceKey;
    public static String serviceName;
    public static String serviceType;
    public static String session;
    public static String sessionData;
    public static String sessionId;
    public static String sessionInfo;
    public static Typeface typeface;
    public static String[] unblockEndpoints = new String[5];
    public static String userId;
    public static String userMode = "";
    public static String userRole = "";
    public static String userType = "";
    public static String walletToAccountResponse;
    public static String walletType;
    public static String walletValue;

    /**
     * Same field as currentLanguage(). Both return null until language is set.
     */
    public static String getLanguage() {
        return language;
    }

    public static String currentLanguage() {
        return language;
    }

    public static String getLanguageCode() {
        return languageCode;
    }

    /**
     * Keeps a reply whole, for the screen that shows it next.
     */
    public static void saveRawResponse(String response) {
        // Replaces the previous reply as is, with no parsing.
        lastResponse = response;
    }

    /**
     * The device's screen size bucket: small, normal, large or xlarge.
     */
    public static String getScreenSize() {
        // screenLayout packs several bit fields. The mask keeps only the size bits. These are the
        // system Resources, not an Activity's.
        switch (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                // SCREENLAYOUT_SIZE_UNDEFINED and any unknown value also count as "normal".
                return "normal";
        }
    }

    /**
     * Forgets the photo path stored under the key, so the photo form starts empty.
     */
    public static void clearStoredPhoto(String key, Activity activity) {
        // The preferences file is named by AppCrypto.keyW. commit() writes at once and blocks
        // until stored, so the next screen reads the key already gone.
        activity.getSharedPreferences(AppCrypto.keyW, Context.MODE_PRIVATE).edit().remove(key).commit();
    }

    /**
     * The photo file at the path as Base64 text; "" when there is no such file.
     */
    public static String encodeImage(String path, Activity activity) {
        // The path goes through ImageUtils.normalize before the file is checked.
        File file = new File(ImageUtils.normalize(path));
        // isFile() is false for a missing path and for a directory. Both give "".
        if (!file.isFile()) {
            return "";
        }
        try {
            // The whole file is read into memory. NO_WRAP gives one line with no line breaks.
            return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            // A read failure also returns "", so callers cannot tell it from a missing file.
            e.printStackTrace();
            return "";
        }
    }
}
