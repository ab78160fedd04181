/*
 * Stand-in for the bank's security library (not served; the real cipher is the bank's). It seals
 * bytes pos..pos+size of a telegram with the 48-byte key block that the telegram carries at
 * keyPos, as a keyed XOR stream: the length stays, and msDecrypt undoes msEncrypt.
 */
package com.ms.zcwoori.security;

import java.util.Arrays;

public class ZcWooriMSecurity {
    private static final int KEY_SIZE = 48;

    public byte[] msEncrypt(String cardKindCode, byte[] src, int pos, int size, int keyPos) {
        return seal(cardKindCode, src, pos, size, keyPos);
    }

    public byte[] msDecrypt(String cardKindCode, byte[] src, int pos, int size, int keyPos) {
        return seal(cardKindCode, src, pos, size, keyPos);
    }

    private static byte[] seal(String cardKindCode, byte[] src, int pos, int size, int keyPos) {
        byte[] key = keyPos >= 0 && keyPos < src.length
                ? Arrays.copyOfRange(src, keyPos, Math.min(src.length, keyPos + KEY_SIZE)) : new byte[0];
        byte[] out = src.clone();
        byte[] code = cardKindCode.getBytes();
        for (int i = 0; i < size && pos + i < out.length; i++) {
            if (pos + i >= keyPos && pos + i < keyPos + key.length) continue; // the key block stays readable
            byte k = key.length == 0 ? 0 : key[i % key.length];
            out[pos + i] ^= (byte) (k ^ code[i % code.length] ^ 0x5A);
        }
        return out;
    }
}
