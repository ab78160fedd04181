/*
 * Decodes a fixed-layout account record by finding the account information tag and then reading
 * fields at successive offsets, advancing one shared offset past each field.
 */
package com.fenvilia.smartcardrw.util;

import com.fenvilia.util.ArrayUtil;

public final class AccountInfoFile {

    static final int TRACK3_BYTES = 54;

    static final int RESERVED_BYTES = 5;

    final byte mistery;

    final byte accountState;

    final byte[] track3;

    final byte accountStartPosition;

    final byte positionalNumber;

    final byte[] reserved;

    public AccountInfoFile(final byte[] accountInfo) {
        int offset = ArrayUtil.linearSearch(accountInfo, SmartCardRWUtilConst.ACCOUNT_INFORMATION_TAG) + 1;

        mistery = accountInfo[offset++];

        accountState = accountInfo[offset++];

        // The start argument is read before offset += TRACK3_BYTES runs, so the slice begins at
        // the current offset and offset moves 54 on. With the tag at index 0, accountStartPosition
        // is read at 57.
        track3 = ArrayUtil.copyOfRange(accountInfo, offset, offset += TRACK3_BYTES);

        accountStartPosition = accountInfo[offset++];

        positionalNumber = accountInfo[offset++];

        reserved = ArrayUtil.copyOfRange(accountInfo, offset, offset + RESERVED_BYTES);
    }
}
