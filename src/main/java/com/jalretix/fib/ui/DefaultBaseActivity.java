/*
 * Base activity that loads the "native" library and fills a large set of static strings from its
 * methods before any subclass runs. The values are hex-decoded, Base64-decoded, sliced or passed
 * through AppCrypto.decryptAes, and some are joined into composite strings. Instance helpers
 * encrypt with a given Cipher transformation, Base64-encode bytes, make random byte arrays, and
 * read stored values and a device id through native methods. Subclasses supply only their layout
 * id, and onCreate applies it and rewrites a few shared statics. All static fields are shared by
 * every subclass and exist once per process.
 */
package com.jalretix.fib.ui;

import android.os.Bundle;
import android.util.Base64;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.AppCrypto;
import unnamed.ErrorLogger;
import unnamed.ImageUtils;

@Keep
public abstract class DefaultBaseActivity extends AppCompatActivity {

    /**
     * Static cache for getDetails; it starts empty and holds whatever the last successful native
     * read produced.
     */
    @NonNull
    public static String storedValues = "";
    /**
     * Static cache for getDevId, shared by every activity that extends this class.
     */
    @NonNull
    public static String devIdValue = "";
    /**
     * Tag length in bytes; 16 bytes equals the 128 bits that assemble passes to GCMParameterSpec.
     */
    public static final int GCM_TAG_LENGTH = 16;

    // The values below are all read from the native library, so it has to be loaded first
    static {
        // Any UnsatisfiedLinkError is caught here, so class loading goes on, but the native calls
        // in the field initializers below will then fail.
        try {
            System.loadLibrary("native");
        } catch (UnsatisfiedLinkError e) {
            ErrorLogger.log(e.getMessage().toString());
            e.printStackTrace();
        }
    }

    /**
     * Static fields are set in textual order after the static block, so every native call below
     * runs only after loadLibrary has been attempted.
     */
    public static final String cInglt = new String(AppCrypto.hexToBytes(cTnscetaa()));
    public static final String orgInts = new String(aRTjkERrj());
    public static final String orIngss = new String(ERTECERQj());
    public static final String degitjdOrg = new String(AppCrypto.hexToBytes(tPytuiHk()));
    /**
     * Removes every "00" pair, scanning left to right; for example "a00b000" becomes "ab0".
     */
    public static final String degitjd = degitjdOrg.replaceAll("00", "");
    public static final String jiitkdj = new String(tP4jdkMk());
    public static final String hfklktfs = new String(wPyyuiLM());

    /**
     * Keeps the 11 characters at indexes 11 to 21. A native string shorter than 22 characters
     * throws here, and the whole class fails to initialize.
     */
    public static String huuenjjf = gPQTTWiGRE().toString().substring(11, 22);

    public static byte[] str = (new String(zKmOtgE2uk()).getBytes());
    public static byte[] str2 = (new String(qyTkop7hdy()).getBytes());
    /**
     * Joins four parts in order: the URL-safe Base64 decode of str, jiitkdj, the 11-character
     * slice huuenjjf, and the URL-safe decode of str2. URL_SAFE expects '-' and '_' where standard
     * Base64 has '+' and '/'.
     */
    public static String Uodhhtk = new String(Base64.decode(str, Base64.URL_SAFE)) +
                                   jiitkdj +
                                    huuenjjf +
                                   new String(Base64.decode(str2, Base64.URL_SAFE));

    public static byte[] str3 = (new String(gBtUrtxLbh()).getBytes());
    public static byte[] str4 = (new String(rSdRQLoPHF()).getBytes());
    /**
     * DEFAULT and NO_WRAP use the standard Base64 alphabet when decoding; the flags differ only in
     * how encoded output is wrapped.
     */
    public static String nkkoofh = new String(Base64.decode(str3, Base64.DEFAULT));
    public static String hjhjgkkd = new String(Base64.decode(str4, Base64.NO_WRAP));
    /**
     * Starts as a copy of Uodhhtk, which is already built because its initializer appears earlier;
     * onCreate assigns it again.
     */
    public static String jhhjkjmg = Uodhhtk;
    public static String tgrklmt = new String(zXuytfmu0r());
    public static String krmeTyl = new String(jO5JEMTF2i());
    /**
     * Takes the 5 characters at indexes 32 to 36 and needs a native string of at least 37
     * characters.
     */
    public static String fjjjgir = sUQWWyTBEs().toString().substring(32, 37);
    /**
     * Joins, in this order, the two decoded Base64 strings with hfklktfs and the 5-character slice
     * between them.
     */
    public static String fhhikitlk = nkkoofh+hfklktfs+fjjjgir+hjhjgkkd;


    /**
     * Each field in this group turns a native hex string into bytes with AppCrypto.hexToBytes and
     * builds a String from them using the platform default charset.
     */
    public static String sstPadd3 = new String(AppCrypto.hexToBytes(BecDdaPsEA()));
    public static String sstPadd2 = new String(AppCrypto.hexToBytes(cBcDdaPsEA()));
    public static String sstPadd1 = new String(AppCrypto.hexToBytes(McGnOddaPsEA()));
    public static String sstPadd = new String(AppCrypto.hexToBytes(BecDdaPsEd()));
    public static String sstSeA = new String(AppCrypto.hexToBytes(lAvMoCsEAP()));
    public static String sstSeA1 = new String(AppCrypto.hexToBytes(lAvEnOMoCsEAP()));
    public static String sstSeA2 = new String(AppCrypto.hexToBytes(lAvOwTMoCsEAP()));
    public static String sstSeA3 = new String(AppCrypto.hexToBytes(lAvEeRhTMoCsEAP()));
    public static String sstSeA4 = new String(AppCrypto.hexToBytes(lAvMoCsEAUd()));
    public static String sstSeA5 = new String(AppCrypto.hexToBytes(lAvEnOMoCsEAUd()));
    public static String sstSeA6 = new String(AppCrypto.hexToBytes(lAvOwTMoCsEAUd()));
    public static String sstSeA7 = new String(AppCrypto.hexToBytes(lAvEeRhTMoCsEAUd()));
    public static String sstFedSeA = new String(AppCrypto.hexToBytes(lAvMoCsEAFeD()));
    public static String sstFedSeA1 = new String(AppCrypto.hexToBytes(lAvEnOMoCsEAFeD()));
    public static String sstFedSeA2 = new String(AppCrypto.hexToBytes(lAvOwTMoCsEAFeD()));
    public static String sstFedSeA3 = new String(AppCrypto.hexToBytes(lAvEeRhTMoCsEAFeD()));
    public static String sstSeD = new String(AppCrypto.hexToBytes(lAvMoCsEd()));
    public static String sstSeD1 = new String(AppCrypto.hexToBytes(lAvEnOMoCsEd()));
    public static String sstSeD2 = new String(AppCrypto.hexToBytes(lAvOwTMoCsEd()));
    public static String sstSeD3 = new String(AppCrypto.hexToBytes(lAvEeRhTMoCsEd()));
    public static String sstRSeD = new String(AppCrypto.hexToBytes(lARvMoCsEd()));
    public static String sstRSeD1 = new String(AppCrypto.hexToBytes(lARvEnOMoCsEd()));
    public static String sstRSeD2 = new String(AppCrypto.hexToBytes(lARvOwTMoCsEd()));
    public static String sstRSeD3 = new String(AppCrypto.hexToBytes(lARvEeRhTMoCsEd()));
    public static String sstRSeD4 = new String(AppCrypto.hexToBytes(lARvoUrFMoCsEd()));
    public static String sstUsMmOc = new String(AppCrypto.hexToBytes(uSmmOc()));
    public static String sstLSmMoc = new String(AppCrypto.hexToBytes(lSmmOc()));

    public static String verCdApp =new String(ppaDcrev());
    public static String cdCust = new String(tsuCdc());
    public static String dcEncTpCd = new String(dcPtCneCd());
    public static String enderApp = new String(ppaRedne());
    public static String skbvalL =  new String(AppCrypto.hexToBytes(pValskbL()));
    public static String skbvalU =  new String(AppCrypto.hexToBytes(pValskbU()));
    public static String yeKqErPpaS = new String(AppCrypto.hexToBytes(yeKqErPpaSa()));
    /**
     * Both the hex-decoded text and its AppCrypto.decryptAes result are kept, so callers can pick
     * either form.
     */
    public static String yeKqErPpaSF = AppCrypto.decryptAes(yeKqErPpaS);
    public static String yeKqErPpaD = new String(AppCrypto.hexToBytes(yeKqErPpaDy()));
    public static String yeKqErPpaDF = AppCrypto.decryptAes(yeKqErPpaD);
    public static String reeKvS = new String(AppCrypto.hexToBytes(kVeser()));

    public static String eoSruK = new String(AppCrypto.hexToBytes(kUoser()));

    /**
     * Unlike the fields nearby, only the decrypted result is kept; the hex-decoded text is not
     * stored.
     */
    public static String eoruKVS = AppCrypto.decryptAes(new String(AppCrypto.hexToBytes(kVuoSer())));
    public static String vOrcueAgneSyK = AppCrypto.decryptAes(new String(AppCrypto.hexToBytes(kYcnegAVuoSer())));
    public static String vsSPeouoKr = AppCrypto.decryptAes(new String(AppCrypto.hexToBytes(kSoPVuoSer())));
    public static String rKyouSMeVek = AppCrypto.decryptAes(new String(AppCrypto.hexToBytes(kYeKMVuoSer())));

    public static String reSouidK =  new String(AppCrypto.hexToBytes(kDiuoSer()));

    public static String apVK = new String(AppCrypto.hexToBytes(kVpa()));
    public static String relKK = new String(AppCrypto.hexToBytes(kKler()));
    public static String relKVK = new String(AppCrypto.hexToBytes(kVKler()));
    public static String reSessidK = new String(AppCrypto.hexToBytes(kDisseSer()));
    public static String ipvaK = new String(AppCrypto.hexToBytes(kAvpi()));
    public static String btwK = new String(AppCrypto.hexToBytes(kWtb()));
    public static String isEmpK = new String(AppCrypto.hexToBytes(kPmEsi()));
    public static String lgCdK = new String(AppCrypto.hexToBytes(kDCgl()));
    public static String rootDevK = new String(AppCrypto.hexToBytes(kVeDtoor()));
    public static String cValDK = new String(AppCrypto.hexToBytes(kDlaVc()));

    /**
     * Four more values stored only in decrypted form, hex-decoded first and then decrypted.
     */
    public static String eRiOnAVnds = AppCrypto.decryptAes(new String(AppCrypto.hexToBytes(nOisreVdnA())));
    public static String eMbvoIDd = AppCrypto.decryptAes(new String(AppCrypto.hexToBytes(dIveDboM())));
    public static String rMruaatEDnvecfu = AppCrypto.decryptAes(new String(AppCrypto.hexToBytes(rErutcafunaMveD())));
    public static String eEvldDoM = AppCrypto.decryptAes(new String(AppCrypto.hexToBytes(lEdoMveD())));

    /**
     * These come straight from native strings with no hex or Base64 step.
     */
    public static String kMmSdcoEevoiy = new String(yEkSmmocoediv());
    public static String kDoIpvyeiyoauE = new String(yEkIpaoedivyou());
    public static String aGlAseO = new String(gOlAseA());
    public static String aGesDol = new String(gOlAseD());

    public static String aSoScNMemdNA = new String(AppCrypto.hexToBytes(dNeSmMocaS()));
    public static String mNDSdomeycNA = new String(AppCrypto.hexToBytes(dNeSmMocyD()));
    public static String gDmseaNmySeoMcINA = new String(AppCrypto.hexToBytes(dNeSmMocysegamI()));
    public static String lNCeYyokCoSdmmBeNA = new String(AppCrypto.hexToBytes(dNeYekyBColSmmoC()));
    public static String mNeoaneYbCclRdmoSNA = new String(AppCrypto.hexToBytes(dNeRaenYbColSmmoc()));

    /**
     * Both lengths are kept as strings, so a caller that needs numbers has to parse them.
     */
    public static String nImwvGLec = new String(wGcmIvLen());
    public static String wCLnmegaGT = new String(wGcmTagLen());

    /**
     * GCM encryption of data under key; the GCMParameterSpec uses a 128-bit tag with iv as the
     * nonce. algorithm names the key type for SecretKeySpec, and transformation picks the Cipher.
     * With a GCM transformation, doFinal returns the ciphertext followed by the 16-byte tag. Any
     * failure, such as a bad transformation, key length or iv, returns null.
     */
    @Keep
    @RequiresApi(api = 19)
    public byte[] assemble(byte[] data, byte[] key, byte[] iv, String transformation, String algorithm) {
        byte[] result;
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, algorithm), new GCMParameterSpec(128, iv));
            result = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Same steps as assemble, but the iv is given as an IvParameterSpec, the form used by modes
     * such as CBC or CTR. Padding depends on the transformation string. Any exception yields null.
     */
    @Keep
    @RequiresApi(api = 19)
    public byte[] assembleLow(byte[] data, byte[] key, byte[] iv, String transformation, String algorithm) {
        byte[] result;
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, algorithm), new IvParameterSpec(iv));
            result = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * DEFAULT encoding breaks lines every 76 output characters and ends with a newline; removing
     * every "\n" gives a single-line string. On an exception the empty string is returned.
     */
    @Keep
    public String encry(byte[] data) {
        String encoded = "";
        try {
            byte[] encodedBytes = Base64.encode(data, Base64.DEFAULT);
            encoded = new String(encodedBytes);
            encoded = encoded.replaceAll("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Returns length bytes from a new SecureRandom; a negative length throws inside the try and
     * null is returned. Any exception from KeyGenerator.getInstance or init also returns null,
     * before any bytes are made.
     */
    @Keep
    public byte[] generate(int keySize, int length, String algorithm) {
        byte[] bytes = null;
        try {
            KeyGenerator.getInstance(algorithm).init(keySize);
            bytes = new byte[length];
            new SecureRandom().nextBytes(bytes);
            encry(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Fills a fixed 16-byte array from SecureRandom and returns it; it returns null only if an
     * exception occurs.
     */
    @Keep
    public byte[] generateLow(int keySize, int length, String algorithm) {
        byte[] bytes = null;
        try {
            bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            encry(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * The condition first reads the native stored value, trims it, passes it through
     * ImageUtils.safeString and saves it. If the result is empty, or equals "stringvaluestore"
     * ignoring case, stringFromJNI is called, and then the value is read again. An exception
     * leaves storedValues holding whatever it had before.
     */
    @Keep
    public String getDetails() {
        try {
            if (ImageUtils.safeString(storedValues = ImageUtils.safeString(getStoredValues().trim())).isEmpty()
                    || ImageUtils.safeString(storedValues).equalsIgnoreCase("stringvaluestore")) {
                stringFromJNI();
            }
            storedValues = ImageUtils.safeString(getStoredValues().trim());
        } catch (Exception e) {}
        return storedValues;
    }

    /**
     * Reads and trims the native device id. On any exception the cached value becomes the fixed
     * fallback string, which is then returned.
     */
    @Keep
    public String getDevId() {
        try {
            devIdValue = ImageUtils.safeString(getDevIdValue().trim());
        } catch (Exception e) {
            devIdValue = "1234567890";
        }
        return devIdValue;
    }

    /**
     * The layout must be set here because getLayoutResourceId is abstract. The three assignments
     * then rewrite shared statics: jhhjkjmg is reset to Uodhhtk, and tgrklmt and krmeTyl are
     * replaced by AppCrypto.decodeValue of their current values. These changes are seen by every
     * subclass.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutResourceId());
        jhhjkjmg = Uodhhtk;
        tgrklmt = AppCrypto.decodeValue(tgrklmt);
        krmeTyl = AppCrypto.decodeValue(krmeTyl);
    }

    /**
     * Removes only ASCII spaces; tabs and newlines stay. A null value throws NullPointerException
     * at isEmpty.
     */
    @Keep
    public String trim(String value) {
        return !value.isEmpty() ? value.replaceAll(" ", "") : value;
    }

    /**
     * Static native methods like this one are bound by name from the loaded library and are called
     * only from the field initializers above.
     */
    public static native String BecDdaPsEA();

    public static native String BecDdaPsEd();

    public static native String ERTECERQj();

    public static native String McGnOddaPsEA();

    public static native String aRTjkERrj();

    public static native String cBcDdaPsEA();

    public static native String cTnscetaa();

    public static native String dIveDboM();

    public static final native String dNeRaenYbColSmmoc();

    public static final native String dNeSmMocaS();

    public static final native String dNeSmMocyD();

    public static final native String dNeSmMocysegamI();

    public static final native String dNeYekyBColSmmoC();

    public static native String dcPtCneCd();

    public static native String gBtUrtxLbh();

    public static native String gOlAseA();

    public static native String gOlAseD();

    public static native String gPQTTWiGRE();

    public static native String jO5JEMTF2i();

    public static native String kAvpi();

    public static native String kDCgl();

    public static native String kDisseSer();

    public static native String kDiuoSer();

    public static native String kDlaVc();

    public static native String kKler();

    public static native String kPmEsi();

    public static native String kSoPVuoSer();

    public static native String kUoser();

    public static native String kVKler();

    public static native String kVeDtoor();

    public static native String kVeser();

    public static native String kVpa();

    public static native String kVuoSer();

    public static native String kWtb();

    public static native String kYcnegAVuoSer();

    public static native String kYeKMVuoSer();

    public static native String lARvEeRhTMoCsEd();

    public static native String lARvEnOMoCsEd();

    public static native String lARvMoCsEd();

    public static native String lARvOwTMoCsEd();

    public static native String lARvoUrFMoCsEd();

    public static native String lAvEeRhTMoCsEAFeD();

    public static native String lAvEeRhTMoCsEAP();

    public static native String lAvEeRhTMoCsEAUd();

    public static native String lAvEeRhTMoCsEd();

    public static native String lAvEnOMoCsEAFeD();

    public static native String lAvEnOMoCsEAP();

    public static native String lAvEnOMoCsEAUd();

    public static native String lAvEnOMoCsEd();

    public static native String lAvMoCsEAFeD();

    public static native String lAvMoCsEAP();

    public static native String lAvMoCsEAUd();

    public static native String lAvMoCsEd();

    public static native String lAvOwTMoCsEAFeD();

    public static native String lAvOwTMoCsEAP();

    public static native String lAvOwTMoCsEAUd();

    public static native String lAvOwTMoCsEd();

    public static native String lEdoMveD();

    public static native String lSmmOc();

    public static native String nOisreVdnA();

    public static native String pValskbL();

    public static native String pValskbU();

    public static native String ppaDcrev();

    public static native String ppaRedne();

    public static native String qyTkop7hdy();

    public static native String rErutcafunaMveD();

    public static native String rSdRQLoPHF();

    public static native String sUQWWyTBEs();

    public static native String tP4jdkMk();

    public static native String tPytuiHk();

    public static native String tsuCdc();

    public static native String uSmmOc();

    public static native String wGcmIvLen();

    public static native String wGcmTagLen();

    public static native String wPyyuiLM();

    public static native String yEkIpaoedivyou();

    public static native String yEkSmmocoediv();

    public static native String yeKqErPpaDy();

    public static native String yeKqErPpaSa();

    public static native String zKmOtgE2uk();

    public static native String zXuytfmu0r();

    /**
     * Instance native method read by getDevId; whatever it throws is caught there.
     */
    public native String getDevIdValue();

    /**
     * Subclasses return the layout resource id that onCreate passes to setContentView.
     */
    public abstract int getLayoutResourceId();

    /**
     * Read twice by getDetails, before and after stringFromJNI when the first read is empty or the
     * placeholder.
     */
    public native String getStoredValues();

    /**
     * Called by getDetails only for its side effect; its return value is ignored.
     */
    public native String stringFromJNI();
}
