/*
 * Splits a basic information response into fields bounded by a fixed sequence of tags. Each search
 * starts just past the previous tag, and its hit marks where the current field stops, so the tags
 * must appear in this order. The last field, csn, runs to the end of the array.
 */
package com.fenvilia.smartcardrw.util;

import com.fenvilia.util.ArrayUtil;

public final class BasicInfoFile {

    final byte[] cardholderDataTemplate;
    final byte[] cardholderName;
    final byte[] realNameId;
    final byte[] expirationDate;
    final byte[] algorithm;
    final byte[] publisherIdentifyingCode;
    final byte[] csn;

    BasicInfoFile(final byte[] basicInfo) {
        int offset = ArrayUtil.linearSearch(basicInfo, SmartCardRWUtilConst.CARDHOLDER_DATA_TEMPLATE_TAG) + 1;
        int end = ArrayUtil.linearSearch(basicInfo, offset, basicInfo.length - 1, SmartCardRWUtilConst.CARD_HOLDER_NAME_TAG);

        // Assigning end to offset inside the call keeps the old offset as the slice start and
        // leaves offset at the next tag for the following search.
        cardholderDataTemplate = ArrayUtil.copyOfRange(basicInfo, offset, offset = end);

        end = ArrayUtil.linearSearch(basicInfo, offset + 1, basicInfo.length - 1, SmartCardRWUtilConst.REAL_NAME_ID_TAG);

        // This field and each later one start at offset + 1, one byte past the position where the
        // previous tag was found.
        cardholderName = ArrayUtil.copyOfRange(basicInfo, offset + 1, offset = end);

        end = ArrayUtil.linearSearch(basicInfo, offset + 1, basicInfo.length - 1, SmartCardRWUtilConst.EXPIRATION_DATE_TAG);

        realNameId = ArrayUtil.copyOfRange(basicInfo, offset + 1, offset = end);

        end = ArrayUtil.linearSearch(basicInfo, offset + 1, basicInfo.length - 1, SmartCardRWUtilConst.ALGORITHM_TAG);

        expirationDate = ArrayUtil.copyOfRange(basicInfo, offset + 1, offset = end);

        end = ArrayUtil.linearSearch(basicInfo, offset + 1, basicInfo.length - 1, SmartCardRWUtilConst.PUBLISHER_IDENTIFYING_CODE_TAG);

        algorithm = ArrayUtil.copyOfRange(basicInfo, offset + 1, offset = end);

        end = ArrayUtil.linearSearch(basicInfo, offset + 1, basicInfo.length - 1, SmartCardRWUtilConst.CSN_TAG);

        publisherIdentifyingCode = ArrayUtil.copyOfRange(basicInfo, offset + 1, offset = end);

        csn = ArrayUtil.copyOfRange(basicInfo, offset + 1, basicInfo.length);
    }
}
