/*
 * Holds the app's shared decoded constants and small static helpers. At class load the static
 * blocks run top to bottom. They fill key material, cipher transformation names, dialog keys,
 * root-check paths, menu icon and label arrays, and request field keys, taking their values from
 * StringConstants.decodeString, from decryptAes over DefaultBaseActivity fields, or from those
 * fields copied as they are. The crypto helpers then read those fields: decryptWithKeyD,
 * encryptWithKeyD and encryptWithKeyP use cryptoKeys[3], and decryptWithReplacements uses key, all
 * with cryptoAlgorithms[0] and cryptoTransformations[0]. The remaining helpers (device checks,
 * network check, dialogs, toast) work only on the Context or Activity the caller passes. Because
 * later initializers read fields set by earlier ones, moving a static block can leave a field null
 * when it is used.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.Base64;
import android.widget.Toast;

import com.jalretix.fib.ui.DefaultBaseActivity;
import com.jalretix.fib.ui.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AppCrypto {

    /**
     * Written by deceBase64 and returned by it. A call whose decode fails leaves the field
     * unchanged, so that call returns the previous result, or null if no decode has succeeded yet.
     */
    public static String decodedText;
    /**
     * Secret for decryptWithReplacements, built at load from four decryptAes results joined in
     * order. Its encoded byte length decides whether the cipher accepts it as a key.
     */
    public static String key;
    /**
     * Four decrypted transformation names. Every cipher method in this class reads index 0.
     */
    public static String[] cryptoTransformations;
    /**
     * cryptoAlgorithms takes its two entries straight from DefaultBaseActivity without decryption.
     * Each cryptoKeys entry joins four decrypted parts, except index 3, which joins five.
     */
    public static String[] cryptoAlgorithms,cryptoKeys;
    /**
     * Final, so Java requires it to be assigned exactly once in a static initializer, which
     * happens in the third static block.
     */
    public static final String platformCode;
    public static String secondaryCode;
    /**
     * Each show*Dialog helper passes one of these as MessageDialog's last argument. dialogKeyG is
     * shared by showGenericDialog and showPlainDialog.
     */
    public static String dialogKeyG ;
    public static String dialogKeyH;
    public static String dialogKeyI;
    public static String dialogKeyJ;
    public static String dialogKeyK;
    public static String dialogKeyL;
    public static String dialogKeyM;
    /**
     * The App, Cust and Root patterns go to String.replaceFirst and are therefore treated as
     * regular expressions. The Enc pattern goes to String.replace and is matched literally.
     */
    public static String replaceAppPattern;
    public static String replaceCustPattern;
    public static String replaceEncPattern;
    public static String replaceRootPattern;
    public static String sessionKeyR;
    public static String dialogKeyS;
    public static String dialogKeyT;
    public static String dialogKeyU;
    public static String keyV;
    public static String keyW ;
    /**
     * Directory prefixes that anyFileExists joins with a file name. A match under any one of them
     * counts as a hit.
     */
    public static String[] rootPaths;
    public static String[] suspiciousPackages ;
    public static String[] suspiciousApps;
    public static int[] drawableSetA;
    public static String[] labelSetB;
    public static int[] drawableSetC;
    public static String[] labelSetD;
    public static String[] labelSetE;
    public static int[] drawableSetF;
    public static String[] labelSetG;
    public static int[] drawableSetH;
    public static String[] labelSetI;
    public static int[] drawableSetJ;
    public static String[] labelSetK;
    public static int[] drawableSetL;
    public static String[] labelSetM;
    public static int[] drawableSetN;
    public static String[] labelSetO;
    public static int[] drawableSetP;
    public static String[] labelSetQ;
    public static int[] drawableSetR;
    public static String[] labelSetS;
    public static int[] drawableSetT;
    public static String[] labelSetU;
    public static int[] drawableSetV;
    public static String[] labelSetW;
    public static int[] drawableSetX;
    public static String keyY;
    public static String keyZ;
    public static String[] keyValueSet;
    public static String sourceIdKey;
    public static String apiKey;
    public static String relKey;
    public static String relValue;
    public static String sessionIdKey;
    public static String ipKey;
    public static String loginCodeKey;
    public static String rootDeviceKey;
    public static String levelKey, endpointKey, serverKey, dialogKey, prefsName;
    /**
     * Plain literals, unlike the other key fields, so they have values even before the static
     * blocks run.
     */
    public static String modelKey = "Model", manufacturerKey = "Manufacturer", sdkVersionKey = "SdkVersion";
    /**
     * Created with a single element, which starts as null.
     */
    public static String[] endpointKeys = new String[1];
    public static String[] tagSetK;
    public static String[] tagSetL;
    public static String[] tagSetM;
    public static String[] tagSetN;
    /**
     * These three are copied from DefaultBaseActivity unchanged, with no decoding or decryption at
     * load.
     */
    public static String encryptedRandomValues;
    public static String reservedMatrixEncoded;
    public static String encodedDomainValue;

    static {
        StringConstants.decodeString(4399);
        StringConstants.decodeString(4400);
        StringConstants.decodeString(4401);
        StringConstants.decodeString(4402);
        StringConstants.decodeString(4403);
        StringConstants.decodeString(4404);
    }

    static {
        // decryptAes returns its input unchanged on any failure. A part that fails to decrypt
        // therefore ends up as its Base64 text inside key, and class loading does not throw.
        decryptAes(DefaultBaseActivity.skbvalU);
        decryptAes(DefaultBaseActivity.skbvalL);
        // The four parts are joined in this exact order. Reordering them changes the key bytes and
        // breaks decryption of anything made with the old order.
        key=decryptAes(DefaultBaseActivity.sstSeD)
                +decryptAes(DefaultBaseActivity.sstSeD1)
                +decryptAes(DefaultBaseActivity.sstSeD2)
                +decryptAes(DefaultBaseActivity.sstSeD3);
        cryptoTransformations = new String[]{
                decryptAes(DefaultBaseActivity.sstPadd), decryptAes(DefaultBaseActivity.sstPadd1),decryptAes(DefaultBaseActivity.sstPadd2),decryptAes(DefaultBaseActivity.sstPadd3)
                };
        // Index 0 names the algorithm for every SecretKeySpec built by the cipher helpers below.
        cryptoAlgorithms = new String[]{DefaultBaseActivity.aGesDol, DefaultBaseActivity.aGlAseO};
        // cryptoKeys[3] is the key used by decryptWithKeyD, encryptWithKeyD and encryptWithKeyP.
        // Changing the parts or their order at that index changes all three.
        cryptoKeys = new String[]{
            decryptAes(DefaultBaseActivity.sstSeA)+decryptAes(DefaultBaseActivity.sstSeA1)+decryptAes(DefaultBaseActivity.sstSeA2)+decryptAes(DefaultBaseActivity.sstSeA3),
            decryptAes(DefaultBaseActivity.sstSeA4)+decryptAes(DefaultBaseActivity.sstSeA5)+decryptAes(DefaultBaseActivity.sstSeA6)+decryptAes(DefaultBaseActivity.sstSeA7),
            decryptAes(DefaultBaseActivity.sstFedSeA)+decryptAes(DefaultBaseActivity.sstFedSeA1)+decryptAes(DefaultBaseActivity.sstFedSeA2)+decryptAes(DefaultBaseActivity.sstFedSeA3),
            decryptAes(DefaultBaseActivity.sstRSeD)+decryptAes(DefaultBaseActivity.sstRSeD1)+decryptAes(DefaultBaseActivity.sstRSeD2)+decryptAes(DefaultBaseActivity.sstRSeD3)+decryptAes(DefaultBaseActivity.sstRSeD4)
        };

    }

    static {
        decryptAes(DefaultBaseActivity.sstUsMmOc);
        // Java definite assignment requires this to be the only assignment of the final field.
        platformCode = decryptAes(DefaultBaseActivity.sstLSmMoc);
    }

    static {
        StringConstants.decodeString(4405);
        StringConstants.decodeString(4406);
        secondaryCode =StringConstants.decodeString(4407);
        dialogKeyG =StringConstants.decodeString(4408);
        dialogKeyH=StringConstants.decodeString(4409);
        dialogKeyI=StringConstants.decodeString(4410);
        dialogKeyJ=StringConstants.decodeString(4411);
        dialogKeyK=StringConstants.decodeString(4412);
        dialogKeyL=StringConstants.decodeString(4413);
        dialogKeyM=StringConstants.decodeString(4414);
        StringConstants.decodeString(4415);
        // These four patterns must be set before keyW below calls decryptWithReplacements.
        // Otherwise replaceFirst receives a null regex, the exception is swallowed, and keyW gets
        // the fallback value.
        replaceAppPattern= DefaultBaseActivity.verCdApp;
        replaceCustPattern=DefaultBaseActivity.cdCust;
        replaceEncPattern=DefaultBaseActivity.dcEncTpCd;
        replaceRootPattern=DefaultBaseActivity.enderApp;
        sessionKeyR=StringConstants.decodeString(4416);
        dialogKeyS=StringConstants.decodeString(4417);
        dialogKeyT =StringConstants.decodeString(4418);
        dialogKeyU=StringConstants.decodeString(4419);
        keyV =StringConstants.decodeString(4420);
        // Needs key, cryptoAlgorithms and cryptoTransformations from the second block and the four
        // patterns just above. If decryption fails, keyW receives decodeString(4345), the fallback
        // that decryptWithReplacements starts with.
        keyW=decryptWithReplacements(StringConstants.decodeString(4421));
        StringConstants.decodeString(4422);
    }

    static {
        // Fifteen prefixes, decoded from indices 4423 to 4437 in order.
        rootPaths = new String[]{
             StringConstants.decodeString(4423), StringConstants.decodeString(4424), StringConstants.decodeString(4425), StringConstants.decodeString(4426), StringConstants.decodeString(4427)
                , StringConstants.decodeString(4428), StringConstants.decodeString(4429), StringConstants.decodeString(4430), StringConstants.decodeString(4431)
                , StringConstants.decodeString(4432), StringConstants.decodeString(4433), StringConstants.decodeString(4434), StringConstants.decodeString(4435)
                , StringConstants.decodeString(4436), StringConstants.decodeString(4437)
        };
    }

    static {
        suspiciousPackages = new String[]{
                StringConstants.decodeString(4438), StringConstants.decodeString(4439) ,StringConstants.decodeString(4440),StringConstants.decodeString(4441)
                ,StringConstants.decodeString(4442),StringConstants.decodeString(4443),StringConstants.decodeString(4444),StringConstants.decodeString(4445),StringConstants.decodeString(4446)
        };

        suspiciousApps = new String[]{
                StringConstants.decodeString(4447), StringConstants.decodeString(4448),StringConstants.decodeString(4449), StringConstants.decodeString(4450), StringConstants.decodeString(4451), StringConstants.decodeString(4452), StringConstants.decodeString(4453), StringConstants.decodeString(4454), StringConstants.decodeString(4455)
        };
    }

    static {
        // The int arrays hold drawable resource ids and the String arrays beside them hold decoded
        // labels. Several int arrays list the same icons in another order; for example,
        // drawableSetA and drawableSetC swap products and forex.
        drawableSetA = new int[] {
                R.drawable.products, R.drawable.login, R.drawable.forex, R.drawable.locateus, R.drawable.contactus, R.drawable.fibnewreg,R.drawable.emptyserv,R.drawable.rateus,R.drawable.emptyserv
        };

        labelSetB = new String[]{
                StringConstants.decodeString(4456), StringConstants.decodeString(4457), StringConstants.decodeString(4458), StringConstants.decodeString(4459), StringConstants.decodeString(4460), StringConstants.decodeString(4461), StringConstants.decodeString(4462), StringConstants.decodeString(4463), StringConstants.decodeString(4464)
        };

        drawableSetC = new int[] {
                R.drawable.forex, R.drawable.login, R.drawable.products, R.drawable.fibnewreg, R.drawable.contactus, R.drawable.locateus, R.drawable.emptyserv,R.drawable.rateus,R.drawable.emptyserv
        };

        labelSetD = new String[]{
                StringConstants.decodeString(4465), StringConstants.decodeString(4466), StringConstants.decodeString(4467), StringConstants.decodeString(4468), StringConstants.decodeString(4469), StringConstants.decodeString(4470), StringConstants.decodeString(4471), StringConstants.decodeString(4472), StringConstants.decodeString(4473), StringConstants.decodeString(4474)
        };

        labelSetE = new String[]{
                StringConstants.decodeString(4475), StringConstants.decodeString(4476), StringConstants.decodeString(4477), StringConstants.decodeString(4478), StringConstants.decodeString(4479), StringConstants.decodeString(4480), StringConstants.decodeString(4481), StringConstants.decodeString(4482), StringConstants.decodeString(4483), StringConstants.decodeString(4484)
        };

        drawableSetF = new int[] {
                R.drawable.myaccount, R.drawable.fundtransfer, R.drawable.billpayments,R.drawable.beneficiarymaintainence ,R.drawable.cardless_withdrawal,R.drawable.merchant ,R.drawable.myprofile,R.drawable.historyrecords,R.drawable.raisedispute,R.drawable.cardless_withdrawal
        };

        labelSetG = new String[]{
                StringConstants.decodeString(4485), StringConstants.decodeString(4486), StringConstants.decodeString(4487), StringConstants.decodeString(4488), StringConstants.decodeString(4489), StringConstants.decodeString(4490), StringConstants.decodeString(4491), StringConstants.decodeString(4492), StringConstants.decodeString(4493), StringConstants.decodeString(4494)
        };

        drawableSetH = new int[] {
                R.drawable.billpayments, R.drawable.fundtransfer, R.drawable.myaccount, R.drawable.merchant, R.drawable.cardless_withdrawal, R.drawable.beneficiarymaintainence ,R.drawable.raisedispute
                ,R.drawable.historyrecords,R.drawable.myprofile,R.drawable.cardless_withdrawal
        };

        labelSetI = new String[]{
                StringConstants.decodeString(4495), StringConstants.decodeString(4496), StringConstants.decodeString(4497), StringConstants.decodeString(4498)
        };

        drawableSetJ = new int[] {
                R.drawable.myaccount, R.drawable.myprofile, R.drawable.raisedispute, R.drawable.historyrecords
        };

        labelSetK = new String[]{
                StringConstants.decodeString(4499), StringConstants.decodeString(4500), StringConstants.decodeString(4501), StringConstants.decodeString(4502)
        };

        drawableSetL = new int[] {
                R.drawable.myprofile, R.drawable.raisedispute, R.drawable.myaccount, R.drawable.historyrecords
        };

        labelSetM = new String[]{
                StringConstants.decodeString(4503), StringConstants.decodeString(4504), StringConstants.decodeString(4505), StringConstants.decodeString(4506), StringConstants.decodeString(4507), StringConstants.decodeString(4508), StringConstants.decodeString(4509), StringConstants.decodeString(4510)
        };

        drawableSetN = new int[] {
                R.drawable.myaccount, R.drawable.fundtransfer, R.drawable.billpayments, R.drawable.beneficiarymaintainence, R.drawable.merchant, R.drawable.myprofile, R.drawable.historyrecords, R.drawable.raisedispute
        };

        labelSetO = new String[]{
                StringConstants.decodeString(4511), StringConstants.decodeString(4512), StringConstants.decodeString(4513), StringConstants.decodeString(4514), StringConstants.decodeString(4515), StringConstants.decodeString(4516), StringConstants.decodeString(4517), StringConstants.decodeString(4518)
        };

        drawableSetP = new int[] {
                R.drawable.billpayments, R.drawable.fundtransfer, R.drawable.myaccount, R.drawable.beneficiarymaintainence, R.drawable.myprofile, R.drawable.merchant, R.drawable.raisedispute, R.drawable.historyrecords
        };

        labelSetQ = new String[]{
                StringConstants.decodeString(4519), StringConstants.decodeString(4520), StringConstants.decodeString(4521), StringConstants.decodeString(4522), StringConstants.decodeString(4523), StringConstants.decodeString(4524), StringConstants.decodeString(4525), StringConstants.decodeString(4526)
        };

        drawableSetR = new int[] {
                R.drawable.myaccount, R.drawable.fundtransfer, R.drawable.cardless_withdrawal, R.drawable.beneficiarymaintainence, R.drawable.merchant, R.drawable.myprofile, R.drawable.raisedispute, R.drawable.historyrecords
        };

        labelSetS = new String[]{
                StringConstants.decodeString(4527), StringConstants.decodeString(4528), StringConstants.decodeString(4529), StringConstants.decodeString(4530), StringConstants.decodeString(4531), StringConstants.decodeString(4532), StringConstants.decodeString(4533), StringConstants.decodeString(4534)
        };

        drawableSetT = new int[] {
                R.drawable.cardless_withdrawal, R.drawable.fundtransfer, R.drawable.myaccount, R.drawable.beneficiarymaintainence, R.drawable.raisedispute, R.drawable.myprofile, R.drawable.merchant, R.drawable.historyrecords
        };

        labelSetU = new String[]{
                StringConstants.decodeString(4535), StringConstants.decodeString(4536), StringConstants.decodeString(4537)
        };

        drawableSetV = new int[] {
                R.drawable.myaccount, R.drawable.fundtransfer, R.drawable.more
        };

        labelSetW = new String[]{
                StringConstants.decodeString(4538), StringConstants.decodeString(4539), StringConstants.decodeString(4540)
        };

        drawableSetX = new int[] {
                R.drawable.more, R.drawable.fundtransfer, R.drawable.myaccount
        };
        // Request field names taken as they are from DefaultBaseActivity. Only the values stored
        // in fields outlive this block.
        keyY = DefaultBaseActivity.reeKvS;
        keyZ=DefaultBaseActivity.eoSruK;
        keyValueSet=new String[]{
                DefaultBaseActivity.eoruKVS, DefaultBaseActivity.rKyouSMeVek, DefaultBaseActivity.vOrcueAgneSyK, DefaultBaseActivity.vsSPeouoKr
        };
        sourceIdKey=DefaultBaseActivity.reSouidK;
        apiKey=DefaultBaseActivity.apVK;
        relKey=DefaultBaseActivity.relKK;
        relValue=DefaultBaseActivity.relKVK;
        sessionIdKey=DefaultBaseActivity.reSessidK;
        ipKey=DefaultBaseActivity.ipvaK;
        String btwK=DefaultBaseActivity.btwK;
        String isEmpK=DefaultBaseActivity.isEmpK;
        loginCodeKey=DefaultBaseActivity.lgCdK;
        rootDeviceKey=DefaultBaseActivity.rootDevK;
        String cValDK=DefaultBaseActivity.cValDK;
        String firstKey=cryptoKeys[0];
        StringConstants.decodeString(4541);
        tagSetK= new String[]{
           StringConstants.decodeString(4542)
        };
    }

    static {

      // Tag arrays of one, two, two and four decoded strings, filled in the order they are
      // declared.
      tagSetL=new String[]{
              StringConstants.decodeString(4543), StringConstants.decodeString(4544)
      };
        tagSetM=new String[]{
                StringConstants.decodeString(4545), StringConstants.decodeString(4546)
        };
        tagSetN=new String[]{
                StringConstants.decodeString(4547), StringConstants.decodeString(4548), StringConstants.decodeString(4549), StringConstants.decodeString(4550)
        };
        encryptedRandomValues=DefaultBaseActivity.eRiOnAVnds;
        String eMbvoIDd=DefaultBaseActivity.eMbvoIDd;
        reservedMatrixEncoded=DefaultBaseActivity.rMruaatEDnvecfu;
        encodedDomainValue=DefaultBaseActivity.eEvldDoM;
    }

    /**
     * Every show*Dialog helper builds a MessageDialog titled with R.string.TAG, using
     * AppConfig.dialogType and a button label. The helpers differ only in the button string and
     * the dialog key passed last.
     */
    public static void showLDialog(String errorMsg, Activity activity) {
        MessageDialog pd = new MessageDialog(activity, errorMsg, activity.getResources().getString(R.string.TAG), activity.getResources().getString(R.string.Ok), AppConfig.dialogType, dialogKeyL);
        pd.show();}

    public static void showOkfpDialog(String msg, Activity activity) {
        // The only helper with the Okfp button label, paired with dialogKeyI.
        MessageDialog pd = new MessageDialog(activity, msg, activity.getResources().getString(R.string.TAG), activity.getResources().getString(R.string.Okfp), AppConfig.dialogType, dialogKeyI);
        pd.show();
        }

    public static void showGenericDialog(String errorMsg, Activity activity) {
        MessageDialog pd = new MessageDialog(activity, errorMsg, activity.getResources().getString(R.string.TAG), activity.getResources().getString(R.string.Ok), AppConfig.dialogType, dialogKeyG);
        pd.show();}

    public static void showUpdateDialog(String errorMsg, Activity activity) {
        // Uses the update button label with dialogKeyK.
        MessageDialog pd = new MessageDialog(activity, errorMsg, activity.getResources().getString(R.string.TAG), activity.getResources().getString(R.string.update), AppConfig.dialogType, dialogKeyK);
        pd.show();
        }

    public static void showUDialog(String errorMsg, Activity activity) {
        MessageDialog pd = new MessageDialog(activity, errorMsg, activity.getResources().getString(R.string.TAG), activity.getResources().getString(R.string.Ok), AppConfig.dialogType, dialogKeyU);
        pd.show();}

    public static void showTitleDialog(String errorMsg, Activity activity) {
        MessageDialog pd = new MessageDialog(activity, errorMsg, activity.getResources().getString(R.string.TAG), activity.getResources().getString(R.string.Ok), AppConfig.dialogType, dialogKeyT);
        pd.show();}

    public static void showSDialog(String errorMsg, Activity activity) {
        MessageDialog pd = new MessageDialog(activity, errorMsg, activity.getResources().getString(R.string.TAG), activity.getResources().getString(R.string.Ok), AppConfig.dialogType, dialogKeyS);
        pd.show();}

    /**
     * Passes the same arguments as showGenericDialog, so the two show the same kind of dialog.
     */
    public static void showPlainDialog(String errorMsg, Activity activity) {
        MessageDialog pd = new MessageDialog(activity, errorMsg, activity.getResources().getString(R.string.TAG), activity.getResources().getString(R.string.Ok), AppConfig.dialogType, dialogKeyG);
        pd.show();}

    /**
     * Base64-decodes the input, derives a key with deriveKey from two DefaultBaseActivity fields,
     * and decrypts with the transformation named by cInglt and an IV made from orgInts. It then
     * decodes the bytes with the charset named by decodeString(4393). Any exception returns the
     * input unchanged. For example, text that is not valid Base64 makes Base64.decode throw, and
     * the same text comes back.
     */
    public static String decryptAes(String encryptedData) {
        try {
            byte[] encryptedBytes = Base64.decode(encryptedData, Base64.DEFAULT);
            // The key is derived again on every call. The static blocks make 29 calls at load,
            // each running the full key derivation.
            SecretKeySpec cSecretKey = new SecretKeySpec(deriveKey(DefaultBaseActivity.tgrklmt, DefaultBaseActivity.krmeTyl), DefaultBaseActivity.gOlAseA());
            Cipher inputCipher = Cipher.getInstance(DefaultBaseActivity.cInglt);
            // getBytes here uses the platform default charset. If the resulting IV length does not
            // match what the cipher expects, init throws and the caller gets back its own input.
            IvParameterSpec ivSpec = new IvParameterSpec(DefaultBaseActivity.orgInts.getBytes());
            inputCipher.init(Cipher.DECRYPT_MODE, cSecretKey, ivSpec);
            byte[] decryptedBytes = inputCipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StringConstants.decodeString(4393));
        } catch (Exception e) {
            return encryptedData;
        }
    }

    /**
     * Runs the same pipeline as decryptAes with a different secret, salt and IV source and the
     * charset named by decodeString(4391). On any failure it likewise returns the input unchanged.
     */
    public static String decryptAesAlt(String encryptedData) {
        try {
            byte[] encryptedBytes = Base64.decode(encryptedData, Base64.DEFAULT);
            SecretKeySpec cSecretKey = new SecretKeySpec(deriveKey(DefaultBaseActivity.jhhjkjmg, DefaultBaseActivity.fhhikitlk), DefaultBaseActivity.gOlAseA());
            Cipher inputCipher = Cipher.getInstance(DefaultBaseActivity.cInglt);
            IvParameterSpec ivSpec = new IvParameterSpec(DefaultBaseActivity.orIngss.getBytes());
            inputCipher.init(Cipher.DECRYPT_MODE, cSecretKey, ivSpec);
            byte[] decryptedBytes = inputCipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StringConstants.decodeString(4391));
        } catch (Exception e) {
            return encryptedData;
        }
    }

    /**
     * The algorithm named by DefaultBaseActivity.degitjd derives the key from secret and salt with
     * 10 iterations and a 256-bit length, so a successful call returns 32 bytes. On failure it
     * returns an empty array. SecretKeySpec rejects an empty key with IllegalArgumentException,
     * which decryptAes and decryptAesAlt catch.
     */
    public static byte[] deriveKey(String secret, String salt) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(DefaultBaseActivity.degitjd);
            PBEKeySpec spec = new PBEKeySpec(secret.toCharArray(), salt.getBytes(), 10, 256);
            factory.generateSecret(spec).getEncoded();
            return factory.generateSecret(spec).getEncoded();
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
            return new byte[0];
        }
    }

    /**
     * Uses a new 16-byte array as the IV. The secret's bytes in the decoded charset must have a
     * length the decoded algorithm accepts; otherwise init throws and null is returned. Flag 8 is
     * Base64.URL_SAFE, so the output uses - and _ and still wraps lines, because NO_WRAP is not
     * set.
     */
    public static String aesEncryptIv(String secret, String data) {
        try {
            byte[] iv = new byte[16];
            SecretKeySpec keySpec = new SecretKeySpec(secret.getBytes(StringConstants.decodeString(4381)), StringConstants.decodeString(4382));
            Cipher cipher = Cipher.getInstance(StringConstants.decodeString(4383));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data.getBytes());
            return Base64.encodeToString(encrypted, 8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Starts from decodeString(4375) and keeps that value if any step throws, so a failure returns
     * that value rather than null. init is given no IV, and the decrypted bytes are turned into
     * text with the platform default charset.
     */
    public static String decryptWithKeyD(String incomingText){
        String decryptmsg=StringConstants.decodeString(4375);
        try {
            SecretKeySpec secretKey = new SecretKeySpec(cryptoKeys[3].getBytes(StringConstants.decodeString(4376)), cryptoAlgorithms[0]);
            Cipher cipher = Cipher.getInstance(cryptoTransformations[0]);
            byte[] data = Base64.decode(incomingText, Base64.DEFAULT);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] encrypted = cipher.doFinal(data);
            decryptmsg = new String(encrypted);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.getStackTrace();
        }
        return decryptmsg;
    }

    /**
     * Pairs with decryptWithKeyD: same key, algorithm and transformation. It returns null on
     * failure. Base64.DEFAULT inserts line breaks, which Base64.decode in decryptWithKeyD accepts.
     */
    public static String encryptWithKeyD(String incomingText) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(cryptoKeys[3].getBytes(StringConstants.decodeString(4377)), cryptoAlgorithms[0]);
            Cipher cipher = Cipher.getInstance(cryptoTransformations[0]);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encryptedBytes = cipher.doFinal(incomingText.getBytes(StringConstants.decodeString(4378)));
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.getStackTrace();
        }
        return null;
    }

    /**
     * Produces the same output as encryptWithKeyD for the same input whenever the charsets named
     * by 4379 and 4380 match those named by 4377 and 4378.
     */
    public static String encryptWithKeyP(String incomingText) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(cryptoKeys[3].getBytes(StringConstants.decodeString(4379)), cryptoAlgorithms[0]);
            Cipher cipher = Cipher.getInstance(cryptoTransformations[0]);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encryptedBytes = cipher.doFinal(incomingText.getBytes(StringConstants.decodeString(4380)));
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.getStackTrace();
        }
        return null;
    }

   /**
    * The substitutions must exactly reverse whatever was done to the text before it was stored,
    * and in this order. Three replaceFirst calls each change only the first regex match, and
    * replace changes every literal occurrence. In the replacement strings, $ and \ have special
    * meaning for replaceFirst.
    */
   public static String decryptWithReplacements(String incomingText) {
        // Returned unchanged when any step below throws. The caller cannot tell it apart from a
        // real result that equals it.
        String decryptedText = StringConstants.decodeString(4345);
        try {

            // Apply pattern replacements
            String editedText = incomingText
                    .replaceFirst(replaceAppPattern, StringConstants.decodeString(4346))
                    .replaceFirst(replaceCustPattern, StringConstants.decodeString(4347))
                    .replace(replaceEncPattern, StringConstants.decodeString(4348))
                    .replaceFirst(replaceRootPattern, StringConstants.decodeString(4349));

            // Create a SecretKey object from the static key string
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StringConstants.decodeString(4350)), cryptoAlgorithms[0]);

            // Initialize the Cipher for decryption
            Cipher cipher = Cipher.getInstance(cryptoTransformations[0]);

            // Decode the editedText from Base64
            byte[] data = Base64.decode(editedText, Base64.DEFAULT);

            // Decrypt the data
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // Throws BadPaddingException or IllegalBlockSizeException when the edited text was not
            // produced with this key and transformation. That case ends in the fallback value.
            byte[] encrypted = cipher.doFinal(data);

            // Convert the decrypted bytes to a String
            decryptedText = new String(encrypted);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.getStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.getStackTrace();
        } catch (BadPaddingException e) {
            e.getStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.getStackTrace();
        } catch (Exception ex) {
            ex.getStackTrace();
        }
        return decryptedText;
    }

   /**
    * Decodes with the platform default charset and stores the result in the shared decodedText
    * field, so concurrent callers can see each other's results.
    */
   public static String deceBase64(String decryptStr) {
        try {
            decodedText = new String(Base64.decode(decryptStr, Base64.DEFAULT));
        }catch (Exception e ) {
            e.getStackTrace();
        }
        return decodedText;
    }

    /**
     * Runs a decoded two-element command and reports true if it writes at least one line to
     * stdout. If the command cannot be started, exec throws and the method returns false. The
     * process is destroyed on both paths.
     */
    public static boolean isSuBinaryPresent() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{StringConstants.decodeString(4359), StringConstants.decodeString(4360)});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // readLine blocks until the process writes a line or closes its output, so this call
            // waits on the child process.
            boolean suPresent = (in.readLine() != null);
            process.destroy();
            return suPresent;
        } catch (Exception e) {
            if (process != null) {
                process.destroy();
            }
            return false;
        }
    }

    /**
     * Returns on the first prefix under which the joined path exists. It checks the prefixes in
     * rootPaths order and returns false only after all fifteen miss.
     */
    public static boolean anyFileExists(String filename) {
        for (String path : rootPaths) {
            File fullPath = new File(RequestHelper.combine(path, filename));
            if (fullPath.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins prefix and plainText with RequestHelper.combine, decodes the key as Base64 X.509
     * bytes, and encrypts with the decoded transformation. For example, an invalid key spec sets
     * pubKey to null, cipher.init then throws InvalidKeyException, that is caught, and null is
     * returned. A null keyFactory instead throws NullPointerException at generatePublic, which
     * reaches the outer catch and is rethrown.
     */
    public static String rsaEncrypt(String plainText, String publicKeyPEM, String prefix) throws UnsupportedEncodingException {
        try {
            String input_txn = RequestHelper.combine(prefix, plainText);
            byte[] publicKeyBytes = Base64.decode(publicKeyPEM.getBytes(StringConstants.decodeString(4370)), Base64.DEFAULT);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
            String encrypted = null;
            KeyFactory keyFactory;
            try {
                keyFactory = KeyFactory.getInstance( StringConstants.decodeString(4371) );
            } catch (NoSuchAlgorithmException e) {
                e.getStackTrace();
                keyFactory = null;
            }
            PublicKey pubKey;
            try {
                // If the algorithm lookup failed, keyFactory is null here and this call throws
                // NullPointerException, which goes to the outer handler, not the
                // InvalidKeySpecException catch.
                pubKey = keyFactory.generatePublic(x509KeySpec);
            } catch (InvalidKeySpecException e) {
                e.getStackTrace();
                pubKey = null;
            }

            try{
                Cipher cipher = Cipher.getInstance(StringConstants.decodeString(4372)); cipher.init(Cipher.ENCRYPT_MODE, pubKey);
                // The whole joined string must fit in one block, because doFinal is called once.
                // Input longer than the key and padding allow raises IllegalBlockSizeException,
                // and the method returns null.
                encrypted = Base64.encodeToString(cipher.doFinal( input_txn.getBytes(StringConstants.decodeString(4373))), Base64.DEFAULT );
            } catch (NoSuchAlgorithmException e) {
                e.getStackTrace();
            } catch (NoSuchPaddingException e) {
                e.getStackTrace();
            } catch (InvalidKeyException e) {
                e.getStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.getStackTrace();
            } catch (BadPaddingException e) {
                e.getStackTrace();
            }
            return encrypted ;
        } catch (Throwable thrown) {
            // Rethrows any throwable from the outer try, checked or not, without wrapping it. Only
            // UnsupportedEncodingException is declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loads the font asset again on each call and spans it over the whole text. A missing asset or
     * any other exception means no toast is shown, and nothing is reported to the caller.
     */
    public static void showToast(String text, Context context) {
        try {

            Typeface typeface = Typeface.createFromAsset(context.getAssets(), StringConstants.decodeString(4351));

            SpannableString spannableString = new SpannableString(text);
            TypefaceSpan typefaceSpan = new TypefaceSpan(typeface);
            spannableString.setSpan(typefaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            Toast toast = Toast.makeText(context, spannableString, Toast.LENGTH_SHORT);
            toast.show();
        }catch (Exception e){e.getStackTrace();}

    }

    /**
     * Extending MetricAffectingSpan makes the typeface apply when text is measured as well as when
     * it is drawn, so layout width matches what is drawn.
     */
    public static class TypefaceSpan extends MetricAffectingSpan {
        public final Typeface typeface;

        public TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setTypeface(typeface);
            // ORs in the subpixel flag so the other paint flags already set are kept.
            ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

   /**
    * Builds the URL from a decoded prefix, the mobile number as given, a decoded separator, and a
    * decoded message that is URL-encoded. Only the message is encoded; mobile is inserted as it
    * is. If no activity handles the intent, startActivity throws and a toast with
    * R.string.whatsAppErr is shown instead.
    */
   public static void openWhatsApp(String mobile, Activity activity) {
        try {
            String url = StringConstants.decodeString(4384)+mobile+ StringConstants.decodeString(4385)
                    + URLEncoder.encode(StringConstants.decodeString(4386), StringConstants.decodeString(4387));
            activity.startActivity(new Intent(StringConstants.decodeString(4388), Uri.parse(url)));
        }catch (Exception e){
            showToast(activity.getResources().getString(R.string.whatsAppErr), activity);
            e.getStackTrace();
        }
    }

   /**
    * Returns true as soon as any network reports CONNECTED. A null service or a null network array
    * gives false.
    */
   public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringConstants.decodeString(4374));
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Combines four signals: two decoded file names looked up across rootPaths, the su probe, and
     * Build.TAGS containing a decoded marker. Any single one returns true. The four flags are
     * printed to stdout before the decision. Exceptions that are caught end in false.
     */
    public static boolean isDeviceCompromised() {
        boolean e6 = false;
        try {
            boolean e1 = anyFileExists(StringConstants.decodeString(4352));
            boolean e2 = anyFileExists(StringConstants.decodeString(4353));
            boolean e3 = isSuBinaryPresent();
            String buildTags = Build.TAGS;
            boolean e4 = (buildTags != null && buildTags.contains(StringConstants.decodeString(4358)));

            System.out.println(StringConstants.decodeString(4354) + e1 + StringConstants.decodeString(4355) + e2
                    + StringConstants.decodeString(4356) + e3 + StringConstants.decodeString(4357) + e4);

            if (e1 || e2 || e3 || e4) {
                return true;
            }
            // e6 is set to false at the start and never changed, so reaching this line returns
            // false.
            return e6;
        }catch (Exception e){
            // Calls toString on getMessage, which assumes the exception has a message.
            ErrorLogger.log(e.getMessage().toString());
            e.getStackTrace();
        }
        return false;
    }

    /**
     * The dialog cannot be dismissed by back press or an outside touch. The positive button closes
     * it and starts the activity for the decoded intent action. The negative button's empty
     * listener still closes it, because AlertDialog buttons dismiss by default.
     */
    public static void showNotRegisteredDialog(final Activity context) {
        try {
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setTitle(context.getResources().getString(R.string.apPerDailogTitle))
                    .setMessage(context.getResources().getString(R.string.fpNotRegDevice))
                    .setPositiveButton(context.getResources().getString(R.string.apPerOKBtn), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            context.startActivity(new Intent(StringConstants.decodeString(4344)));
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads two hex digits per byte. For example, "0aFF" gives a length-2 array: 0*16+10=10, then
     * 15*16+15=255, which the byte cast stores as -1. An odd length makes charAt(i+1) throw on the
     * last pair. A non-hex character makes Character.digit return -1, which is added into the byte
     * without an error.
     */
    public static byte[] hexToBytes(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates at runtime as it
        // is. The RuntimeException return type lets callers write throw sneakyThrow(x), which the
        // compiler treats as ending the method.
        throw (T) thrown;
    }

    // The same helpers, under the names other screens call them by.
    public static String decodeString(int index) {
        return StringConstants.decodeString(index);
    }

    public static String decodeValue(String value) {
        return deceBase64(value);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * showAlert and showNetworkDialog both forward to showUDialog, so they show the same dialog
     * with dialogKeyU.
     */
    public static void showAlert(String errorMsg, Activity activity) {
        showUDialog(errorMsg, activity);
    }

    public static void showNetworkDialog(String errorMsg, Activity activity) {
        showUDialog(errorMsg, activity);
    }

    /**
     * This and the next three helpers all forward to showSDialog and use dialogKeyS.
     */
    public static void showErrorAlert(String errorMsg, Activity activity) {
        showSDialog(errorMsg, activity);
    }

    public static void showErrorDialog(String errorMsg, Activity activity) {
        showSDialog(errorMsg, activity);
    }

    public static void showMessage(String errorMsg, Activity activity) {
        showSDialog(errorMsg, activity);
    }

    public static void showMessageDialog(String errorMsg, Activity activity) {
        showSDialog(errorMsg, activity);
    }

}
