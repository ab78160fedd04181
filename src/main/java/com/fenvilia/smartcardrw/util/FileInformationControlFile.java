/*
 * Splits a file control information response the same way, walking tags in a fixed order to bound
 * each field. It then hands everything after the file information tag to FileInformation, whose
 * keyVersion readBasicInfo reports.
 */
package com.fenvilia.smartcardrw.util;

import com.fenvilia.util.ArrayUtil;

public final class FileInformationControlFile {

    final byte[] fciTemplate;
    final byte[] dfName;
    final byte[] fciProprietaryTemplate;
    final byte[] applicationLabel;
    final FileInformation fileInformation;

    FileInformationControlFile(final byte[] info) {
        int offset = ArrayUtil.linearSearch(info, SmartCardRWUtilConst.FCI_TEMPLATE_TAG) + 1;
        int end = ArrayUtil.linearSearch(info, offset, info.length - 1, SmartCardRWUtilConst.DF_NAME_TAG);

        fciTemplate = ArrayUtil.copyOfRange(info, offset, offset = end);

        end = ArrayUtil.linearSearch(info, offset + 1, info.length - 1, SmartCardRWUtilConst.FCI_PROPRIETARY_TEMPLATE_TAG);

        dfName = ArrayUtil.copyOfRange(info, offset + 1, offset = end);

        end = ArrayUtil.linearSearch(info, offset + 1, info.length - 1, SmartCardRWUtilConst.APPLICATION_LABEL_TAG);

        fciProprietaryTemplate = ArrayUtil.copyOfRange(info, offset + 1, offset = end);

        end = ArrayUtil.linearSearch(info, offset + 1, info.length - 1, SmartCardRWUtilConst.FILE_INFORMATION_TAG);

        applicationLabel = ArrayUtil.copyOfRange(info, offset + 1, offset = end);

        // The trailing slice runs from just past the found tag to the end of the array, with no
        // closing tag to bound it.
        fileInformation = new FileInformation(ArrayUtil.copyOfRange(info, offset + 1, info.length));
    }

    /**
     * Reads index 0 and index 1 as single bytes and keeps the remainder from index 2 on, so its
     * input needs at least two bytes.
     */
    static class FileInformation {

        final byte standardlizationVersion;
        final byte keyVersion;
        final byte[] reservedForFutureUse;

        public FileInformation(final byte[] fileInfo) {
            standardlizationVersion = fileInfo[0];

            keyVersion = fileInfo[1];

            reservedForFutureUse = ArrayUtil.copyOfRange(fileInfo, 2, fileInfo.length);
        }
    }
}
