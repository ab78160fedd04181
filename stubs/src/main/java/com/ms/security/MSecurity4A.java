/*
 * Stand-in for the bank's security library (not served; the real cipher is the bank's). It seals
 * a range of a telegram with the public key saved by setSavePublicKey, as a keyed XOR stream:
 * the length stays, and msDecrypt undoes msEncrypt with the same key.
 */
package com.ms.security;

import android.content.Context;

public class MSecurity4A {
    private static final String PREFS = "MSecurity4A";
    private byte[] key;

    public static void setSavePublicKey(Context context, String hexKey) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("PUBLIC_KEY", hexKey).commit();
    }

    public void init(Context context) throws Exception {
        String hexKey = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("PUBLIC_KEY", null);
        if (hexKey == null) throw new Exception("No public key saved");
        key = ByteArray2Hex.hexToByteArray(hexKey);
    }

    public byte[] msEncrypt(String cardKindCode, byte[] src, int pos, int size) {
        return xor(cardKindCode, key, src, pos, size);
    }

    public byte[] msDecrypt(String cardKindCode, byte[] src, int pos, int size) {
        return xor(cardKindCode, key, src, pos, size);
    }

    /** A copy of src whose bytes pos..pos+size are XORed with a stream made of the code and key. */
    public static byte[] xor(String cardKindCode, byte[] key, byte[] src, int pos, int size) {
        byte[] out = src.clone();
        byte[] code = cardKindCode.getBytes();
        for (int i = 0; i < size && pos + i < out.length; i++) {
            byte k = key.length == 0 ? 0 : key[i % key.length];
            out[pos + i] ^= (byte) (k ^ code[i % code.length] ^ 0x5A);
        }
        return out;
    }
}
