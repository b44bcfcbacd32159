package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.jalretix.fib.ui.AddDelStandingOrder;
import com.jalretix.fib.ui.ChequeRequest;
import com.jalretix.fib.ui.FTcardTransferForm;
import com.jalretix.fib.ui.Merchant;
import com.jalretix.fib.ui.MpinCheck;
import com.jalretix.fib.ui.TransferForm;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RequestHelper {
    public static boolean equalsMpinResource(MpinCheck mpin, int code, String value){
        // value must be non-null. The comparison is exact and case-sensitive against the resolved
        // string.
        return value.equals(mpin.getResources().getString(code));
    }
    public static boolean equalsTransferResource(TransferForm tr, int code, String value){
        return value.equals(tr.getResources().getString(code));
    }

    public static boolean equalsFTcardResource(FTcardTransferForm f, int code, String value){
        return value.equals(f.getResources().getString(code));
    }

    public static boolean equalsMerchantResource(Merchant merchant, int code, String value){
        return value.equals(merchant.getResources().getString(code));
    }

    public static Intent appendExtraAndGetIntentOnly(int key1, StringBuilder request, MpinCheck mp){
        request.append(StringConstants.decodeString(key1));
        // The decoded text is appended to request, but the returned intent is the activity's own
        // and does not depend on it.
        return mp.getIntent();
    }

    public static void addFTcardResource(FTcardTransferForm f, int key1, ArrayList<String> hints){
        hints.add(f.getResources().getString(key1));
    }

    public static void addAddDelResource(AddDelStandingOrder sov, int key0, ArrayList<String> hints){
        hints.add(sov.getResources().getString(key0));
    }

    public static void addTransferResource(TransferForm tr, int key1, ArrayList<String> hints){
        hints.add(tr.getResources().getString(key1));
    }

    public static void addChequeResource(ChequeRequest cq, int key1, ArrayList<String> hints){
        hints.add(cq.getResources().getString(key1));
    }

    public static float lerp(float x0, float x1, float alpha, float offset) {
        // Result is (x0 - x1) * alpha + offset; for example x0 10, x1 4, alpha 0.5 and offset 4
        // give 7.
        return (x0 - x1) * alpha + offset;
    }

    public static void putTrimmedTextValue(EditText et, ParamMap request, String key){
        // trim removes leading and trailing characters up to U+0020, so a whitespace-only field
        // stores an empty string.
        request.put(key, et.getText().toString().trim());
    }

    public static String putTrimmedText(EditText et, ParamMap request, String key, int code){
        request.put(key, et.getText().toString().trim());
        return StringConstants.decodeString(code);
    }

    public static String textOf(EditText et){
        return et.getText().toString().trim();
    }

    /**
     * Returns 0 for an empty or whitespace-only field.
     */
    public static int trimmedLength(EditText et){
        return et.getText().toString().trim().length();
    }

    public static String concat(String s, String c){
        return s + c;
    }

    public static String concatWithInt(int key, String s, int code){
        // The int constructor of StringBuilder sets capacity, not content, so key never appears in
        // the result. For example, 16, "a", 3 gives "a3".
        return new StringBuilder(key).append(s).append(code).toString();
    }

    public static String concatStringInt(String value, int code){
        return value+code;
    }

    public static StringBuilder newBuilderPair(String s, String c){
        return new StringBuilder()
                .append(s).append(c);
    }

    public static String concatStrings(int key, String target, String token){
        // key only sizes the builder; the result is just target followed by token.
        return new StringBuilder(key)
                .append(target)
                .append(token).toString();
    }

    public static String concat3(String target, String token, String extra){
        return target + token + extra;
    }

    public static StringBuilder newBuilder(String c){
        return new StringBuilder().append(c);
    }

    public static StringBuilder newBuilderWithInt(String target, int key1, String extra){
        return new StringBuilder()
                .append(target)
                .append(key1)
                .append(extra);
    }

    public static String concatWithFragment(String target, Fragment f, String extra){
        // The fragment is added through its toString.
        return target+f+extra;
    }

    public static String concatType(String target, Type type){
        return target+type;
    }

    public static IObjectWrapper readWrapper(Parcel anchor){
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(anchor.readStrongBinder());
        // The parcel is recycled here, so the caller must not use it after this call.
        anchor.recycle();
        return wrapper;
    }

    public static Intent appendExtraAndGetIntent(int key1, Intent next, StringBuilder request, int key2, MpinCheck mp){
        // A missing extra is appended as the text "null".
        request.append(next.getStringExtra(StringConstants.decodeString(key1)));
        request.append(StringConstants.decodeString(key2));
        return mp.getIntent();
    }

    public static String appendExceptionLabel(RecyclerView v, StringBuilder builder){
        builder.append(" " + v + ", adapter:" + v.getAdapter() + ", layout:" + v.getLayoutManager() + ", context:" + v.getContext());
        return builder.toString();
    }

    public static String putIntentExtra(int key1, Intent next, ParamMap request, String key2, int key3){
        request.put(key2, next.getStringExtra(StringConstants.decodeString(key1)));
        return StringConstants.decodeString(key3);
    }

    public static void setTextFromExtra(int key1, Intent extra, TextView textView){
        textView.setText(extra.getStringExtra(StringConstants.decodeString(key1)));
    }

    public static void appendExtrasToText(int key1, Intent next, StringBuilder request, int key3, TextView textView){
        request.append(next.getStringExtra(StringConstants.decodeString(key1)));
        request.append(StringConstants.decodeString(key3));
        textView.setText(request.toString());
    }

    public static String appendSimpleNames(Class key0, StringBuilder request, String key2, String key3){
        // The simple name appears twice. For class Foo with "=" and ";", the builder gains
        // "Foo=Foo;".
        request.append(key0.getSimpleName());
        request.append(key2);
        request.append(key0.getSimpleName());
        request.append(key3);
        return request.toString();
    }

    public static String appendPair(StringBuilder request, String key1, String key2){
        request.append(key1);
        request.append(key2);
        return request.toString();
    }

    public static ParamMap appendAndPut(StringBuilder request, String key1, RequestParams args, String key3){
        request.append(key1);
        // Everything request holds after the append is passed as the value for key3.
        return args.buildInitParams(key3, request.toString());
    }

    public static String appendInt(String temp, int code){
        return new StringBuilder(temp).append(code).toString();
    }

    // The same helpers, under the names other screens call them by.
    public static boolean matchesResource(MpinCheck mpin, int code, String value){
        return equalsMpinResource(mpin, code, value);
    }

    public static boolean matchesString(TransferForm tr, int code, String value){
        return equalsTransferResource(tr, code, value);
    }

    public static boolean stringEquals(FTcardTransferForm f, int code, String value){
        return equalsFTcardResource(f, code, value);
    }

    public static Intent appendExtra(int key1, Intent next, StringBuilder request, int key2, MpinCheck mp){
        return appendExtraAndGetIntent(key1, next, request, key2, mp);
    }

    public static Intent appendLabel(int key1, StringBuilder request, MpinCheck mp){
        return appendExtraAndGetIntentOnly(key1, request, mp);
    }

    public static void arrayListInit(FTcardTransferForm f, int key1, ArrayList<String> hints){
        addFTcardResource(f, key1, hints);
    }

    public static void addResourceString(AddDelStandingOrder sov, int key0, ArrayList<String> hints){
        addAddDelResource(sov, key0, hints);
    }

    public static void addString(TransferForm tr, int key1, ArrayList<String> hints){
        addTransferResource(tr, key1, hints);
    }

    public static void addHintItem(ChequeRequest cq, int key1, ArrayList<String> hints){
        addChequeResource(cq, key1, hints);
    }

    public static void putText(EditText et, ParamMap request, String key){
        putTrimmedTextValue(et, request, key);
    }

    public static void putField(EditText et, ParamMap request, String key){
        putTrimmedTextValue(et, request, key);
    }

    public static void putEditText(EditText et, ParamMap request, String key){
        putTrimmedTextValue(et, request, key);
    }

    public static void addInputField(EditText et, ParamMap request, String key){
        putTrimmedTextValue(et, request, key);
    }

    public static void appendFinalField(EditText et, ParamMap request, String key){
        putTrimmedTextValue(et, request, key);
    }

    public static void applyConfirmation(EditText et, ParamMap request, String key){
        putTrimmedTextValue(et, request, key);
    }

    public static String putTextAndGetKey(EditText et, ParamMap request, String key, int code){
        return putTrimmedText(et, request, key, code);
    }

    public static String putTextAndDecodeKey(EditText et, ParamMap request, String key, int code){
        return putTrimmedText(et, request, key, code);
    }

    public static String putTextAndNextKey(EditText et, ParamMap request, String key, int code){
        return putTrimmedText(et, request, key, code);
    }

    public static String putTextNextKey(EditText et, ParamMap request, String key, int code){
        return putTrimmedText(et, request, key, code);
    }

    public static String putTextWithNextKey(EditText et, ParamMap request, String key, int code){
        return putTrimmedText(et, request, key, code);
    }

    public static String putFieldText(EditText et, ParamMap request, String key, int code){
        return putTrimmedText(et, request, key, code);
    }

    public static String appendField(EditText et, ParamMap request, String key, int code){
        return putTrimmedText(et, request, key, code);
    }

    public static String encryptValue(EditText et, ParamMap request, String key, int code){
        return putTrimmedText(et, request, key, code);
    }

    public static String putEncryptedField(EditText et, ParamMap request, String key, int code){
        return putTrimmedText(et, request, key, code);
    }

    public static String getText(EditText et){
        return textOf(et);
    }

    public static int textLength(EditText et){
        return trimmedLength(et);
    }

    public static int getLength(EditText et){
        return trimmedLength(et);
    }

    public static int countChars(EditText et){
        return trimmedLength(et);
    }

    public static String combine(String s, String c){
        return concat(s, c);
    }

    public static String concat(StringBuilder request, String key1, String key2){
        return appendPair(request, key1, key2);
    }

    public static StringBuilder builderOf(String c){
        return newBuilder(c);
    }

    public static StringBuilder toBuilder(String c){
        return newBuilder(c);
    }

    public static String resolveParam(int key1, Intent next, ParamMap request, String key2, int key3){
        return putIntentExtra(key1, next, request, key2, key3);
    }

    public static void setTextFromIntent(int key1, Intent extra, TextView textView){
        setTextFromExtra(key1, extra, textView);
    }

    public static ParamMap buildRequest(StringBuilder request, String key1, RequestParams args, String key3){
        return appendAndPut(request, key1, args, key3);
    }

    public static ParamMap buildParams(StringBuilder request, String key1, RequestParams args, String key3){
        return appendAndPut(request, key1, args, key3);
    }

    public static ParamMap buildSessionParams(StringBuilder request, String key1, RequestParams args, String key3){
        return appendAndPut(request, key1, args, key3);
    }

    public static ParamMap createParamMap(StringBuilder request, String key1, RequestParams args, String key3){
        return appendAndPut(request, key1, args, key3);
    }

    public static ParamMap createParams(StringBuilder request, String key1, RequestParams args, String key3){
        return appendAndPut(request, key1, args, key3);
    }

    public static ParamMap createRequest(StringBuilder request, String key1, RequestParams args, String key3){
        return appendAndPut(request, key1, args, key3);
    }

    public static ParamMap buildBaseRequest(String encryptedKey, String bLevel){
        return new RequestParams().buildInitParams(encryptedKey, bLevel);
    }

}
