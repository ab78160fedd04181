/*
 * Renders a payment receipt as a PNG, saves it in the external storage DCIM folder, passes it to
 * the upload helper and returns a URL built from a base URL stored in the local DB. It can also
 * report whether any activity handles an "mmsto:" view intent. makeRespImage picks one of two
 * layouts from the certificate's VAN type and draws label/value rows at fixed pixel offsets. It
 * can overlay a previously saved signature image, then writes the file, uploads it and builds the
 * URL, in that order. The private text helpers pad or shorten values to fixed column widths,
 * counting wide characters as two columns.
 */
package com.ixtetec.mobile.dionysos.oms.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankCert;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankDBResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BonaMmsUtil {
    /**
     * Activity from the constructor; makeRespImage uses it to load the font asset and passes it to
     * the upload and local DB helpers.
     */
    Activity _context;

    public BonaMmsUtil(Activity context) {
        _context = context;
    }

    /**
     * The result depends only on the package name of the last resolved activity, so it is false
     * exactly when the query finds nothing or that name is empty.
     */
    public boolean aviliableMms(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = "";

        Uri smsToUri = Uri.parse("mmsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);

        // Flags 0 leaves out MATCH_DEFAULT_ONLY, so activities without the default category also
        // count.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        List<ActivityInfo> mmsList = new ArrayList();
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            packageName = ri.activityInfo.applicationInfo.packageName;
            mmsList.add(ri.activityInfo);
            Log.d("packageName", "packageName = " + packageName);
        }

        if (packageName == null || packageName.equals(""))
            return false;
        else
            return true;
    }

    /**
     * Preconditions: DATE must have at least 8 characters, and in the "BB" layout TIME must have
     * at least 6, or substring throws. cert.getVAN_TYP() and, in that layout, cert.getSYSTEM_ID()
     * must be non-null. Returns "" only when writing the PNG fails. Otherwise it returns the URL,
     * and the upload call's result is not checked.
     */
    public String makeRespImage(Entity_BankDBResult bdr, Entity_BankCert cert, boolean isShowSign, boolean isKakao) {
        String imgUrl = "";

        // "BB" draws the long layout: supply, VAT, container deposit and refund amounts with a
        // running total. Any other value draws the shorter card layout, whose rows move up or
        // down.
        if (cert.getVAN_TYP().equals("BB")) {

            /* 사인포함시 배경 */

            int imgHeight = isShowSign ? 880 : 800;

            // 800 px fits the text, which ends with the rule at y=640. The extra 80 px with a
            // signature covers the image placed from y=643 and its closing rule at 856.
            int imgWidth = 360;
            Typeface tf = Typeface.createFromAsset(_context.getAssets(), "fonts/D2Coding.ttf");

            // dataPaint also draws every rule line; stroke width 0 is hairline mode, one pixel
            // wide whatever the scale.
            Paint dataPaint = new Paint();
            dataPaint.setTextSize(20);
            dataPaint.setColor(Color.BLACK);
            dataPaint.setTypeface(tf);
            // setFlags replaces the whole flag set, so anti-aliasing is the only flag on this
            // paint.
            dataPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            dataPaint.setTextAlign(Paint.Align.LEFT);
            dataPaint.setStrokeWidth(0);

            Paint headerPaint = new Paint();
            headerPaint.setTextSize(30);
            headerPaint.setColor(Color.BLACK);
            headerPaint.setTypeface(tf);
            headerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            headerPaint.setTextAlign(Paint.Align.LEFT);

            // Same size as body text but orange; used only for the card payment total row.
            Paint htPaint = new Paint();
            htPaint.setTextSize(20);
            htPaint.setColor(Color.parseColor("#ff4e00"));
            htPaint.setTypeface(tf);
            htPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            htPaint.setTextAlign(Paint.Align.LEFT);

            // A new ARGB_8888 bitmap is transparent, so drawColor(WHITE) must run before any text
            // is drawn.
            Bitmap bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // 하얀 배경
            canvas.drawColor(Color.WHITE);

            // 제목
            canvas.drawText("주류결제 금융명세서", 10, 43, headerPaint);
            // Rules run from x=10 to 350, leaving a 10 px margin on each side of the 360 px
            // canvas.
            canvas.drawLine(10, 53, 350, 53, dataPaint);

            // 승인일시
            String dateFaker = "";
            // DATE is read as yyyyMMdd and TIME as HHmmss, giving "yyyy-MM-dd HH:mm:ss".
            dateFaker += bdr.getDATE().substring(0, 4) + "-";
            dateFaker += bdr.getDATE().substring(4, 6) + "-";
            dateFaker += bdr.getDATE().substring(6, 8) + " ";
            dateFaker += bdr.getTIME().substring(0, 2) + ":";
            dateFaker += bdr.getTIME().substring(2, 4) + ":";
            dateFaker += bdr.getTIME().substring(4, 6);


            // Text baselines step 23 px. A rule sits 10 px under the last row of a block, and the
            // next row's baseline is 26 px below the rule.
            canvas.drawText("승인일시　　: " + dateFaker, 10, 79, dataPaint);
            canvas.drawLine(10, 89, 350, 89, dataPaint);

            // 공급자
            canvas.drawText("공급자　　　: " + stringFormat(cert.getMXNM()), 10, 115, dataPaint);
            // Business number and phone are drawn raw; only names go through stringFormat, which
            // trims and caps their length.
            canvas.drawText("사업자번호　: " + cert.getBUSINESS_NO(), 10, 138, dataPaint);
            canvas.drawText("대표자　　　: " + stringFormat(cert.getREPR_NM()), 10, 161, dataPaint);
            canvas.drawText("전화번호　　: " + cert.getTEL_NO(), 10, 184, dataPaint);
            canvas.drawLine(10, 194, 350, 194, dataPaint);

            // 공급받는자
            canvas.drawText("공급받는자　: " + stringFormat(bdr.getWR_NM()), 10, 220, dataPaint);
            canvas.drawText("사업자번호　: " + bdr.getWR_BIZ_NO(), 10, 243, dataPaint);
            canvas.drawLine(10, 253, 350, 253, dataPaint);

            // 판매금액
            canvas.drawText("공급가　　　: " + numberFormat(bdr.getSUPP_AMT(), 16, " "), 10, 279, dataPaint);
            // numberFormat with width 16 right-aligns each amount in 18 characters plus the won
            // sign, so the amounts line up in one column.
            canvas.drawText("부가세　　　: " + numberFormat(bdr.getVAT_AMT(), 16, " "), 10, 302, dataPaint);
            // Worked totals: supply 10,000 + VAT 1,000 = 11,000. Adding the container deposit of
            // 500 gives 11,500, and subtracting the collected refund of 200 leaves a card payment
            // of 11,300.
            long amt1 = bdr.getSUPP_AMT() + bdr.getVAT_AMT();
            canvas.drawText("소계　　　　: " + numberFormat(amt1, 16, " "), 10, 325, dataPaint);
            canvas.drawLine(10, 335, 350, 335, dataPaint);

            // 용기보증금
            canvas.drawText("용기보증금　: " + numberFormat(bdr.getGRNT_AMT(), 16, " "), 10, 361, dataPaint);
            long amt2 = amt1 + bdr.getGRNT_AMT();
            canvas.drawText("매출소계　　: " + numberFormat(amt2, 16, " "), 10, 384, dataPaint);
            canvas.drawLine(10, 394, 350, 394, dataPaint);

            // 총 금액
            canvas.drawText("용기회수금　: " + numberFormat(bdr.getRETRV_AMT(), 16, " "), 10, 420, dataPaint);
            long amt3 = amt2 - bdr.getRETRV_AMT();
            canvas.drawLine(10, 430, 350, 430, dataPaint);
            canvas.drawText("카드결제액　: " + numberFormat(amt3, 16, " "), 10, 456, htPaint);
            canvas.drawLine(10, 466, 350, 466, dataPaint);

            canvas.drawText("처리번호　　: " + bdr.getBANK_PROC_NO(), 10, 492, dataPaint);

            // 입금 은행
            canvas.drawText("수취은행　　: " + bdr.getDEP_BANK_NM(), 10, 515, dataPaint);

            // 수취계좌
            if (cert.getSYSTEM_ID().equals("BK31")) {
                // With SYSTEM_ID "BK31" the receiving account comes from the certificate; any
                // other value takes it from the transaction result.
                canvas.drawText("수취계좌　　: " + cert.getACC_NO(), 10, 538, dataPaint);
            } else {
                canvas.drawText("수취계좌　　: " + bdr.getDEP_ACC_NO(), 10, 538, dataPaint);
            }
            canvas.drawText("출금은행　　: " + bdr.getWR_BANK_NM(), 10, 561, dataPaint);
            canvas.drawText("출금계좌　　: " + bdr.getWR_ACC_NO(), 10, 584, dataPaint);


            canvas.drawText("가맹점번호　: " + cert.getMXID(), 10, 607, dataPaint);
            canvas.drawText("단말기번호　: " + cert.getTERM_ID(), 10, 630, dataPaint);

            canvas.drawLine(10, 640, 350, 640, dataPaint);

            // Both the signature read below and the receipt written later are in this root's DCIM
            // folder.
            File sdCard = Environment.getExternalStorageDirectory();

            if (isShowSign) {
                try {

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                    // decodeFile returns null if the file is missing or can't be decoded.
                    // drawBitmap then throws, the catch below swallows it, and the receipt is
                    // saved without the signature or its closing rule.
                    Bitmap signBitmap = BitmapFactory.decodeFile(sdCard.getAbsolutePath() + "/DCIM/" + "OMS_LAST_SIGN_BITMAP" + ".png", options);


                    // Placed at x=0, just under the rule at y=640; the signature is not scaled to
                    // the canvas.
                    canvas.drawBitmap(signBitmap, 0, 643, dataPaint);

                    canvas.drawLine(10, 856, 350, 856, dataPaint);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 파일명 시각 _ 6값 난수 _ 처리번호
            String fn = randomText(6);
            // Only this layout stores the 6-character random part on bdr, so callers can rebuild
            // the file name.
            bdr.setRANDOM(fn); // 전달하자

            // Name pattern: DATE_RANDOM_PROCNO, e.g. DATE "D", random "A7K2Q9" and processing
            // number "123" give "D_A7K2Q9_123".
            fn = bdr.getDATE() + "_" + fn + "_" + bdr.getBANK_PROC_NO();

            // FileOutputStream replaces any existing file with the same name.
            File invoice = new File(sdCard.getAbsolutePath() + "/DCIM/" + fn + ".png"); // the file to write to

            FileOutputStream os;
            try {
                os = new FileOutputStream(invoice);
                // PNG is lossless, so compress ignores the quality value 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os); // save
                os.flush();
                os.close();
            } catch (FileNotFoundException e1) {
                // Returning here skips the upload, so no URL points to a file that was never
                // written.
                e1.printStackTrace();
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }

            // 파일 업로드
            BonaCommUtil.HttpFileUpload(_context, sdCard.getAbsolutePath() + "/DCIM/", fn + ".png");

            // The suffix is appended directly, so the stored base URL has to end with "/" for the
            // result to be well formed.
            imgUrl = BonaLocalDBUtil.simpleSelectVariable(_context, "dionysos_baseUrl");
            // replaceFirst turns only the first underscore into a slash, making the date a
            // directory: "D_A7K2Q9_123" becomes "upload/invoice/D/A7K2Q9_123.png".
            imgUrl += "upload/invoice/" + fn.replaceFirst("_", "/") + ".png";

            return imgUrl;

        } else {

            /* 사인포함시 배경 */

            int imgHeight = isShowSign ? 680 : 450;

            // 450 px holds the text, whose last rule lands at y=427 or 404. 680 px also holds the
            // signature block, whose closing rule lands at y=643 when the customer row is shown.
            int imgWidth = 360;
            Typeface tf = Typeface.createFromAsset(_context.getAssets(), "fonts/D2Coding.ttf");

            Paint dataPaint = new Paint();
            dataPaint.setTextSize(20);
            dataPaint.setColor(Color.BLACK);
            dataPaint.setTypeface(tf);
            dataPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            dataPaint.setTextAlign(Paint.Align.LEFT);
            dataPaint.setStrokeWidth(0);

            Paint headerPaint = new Paint();
            headerPaint.setTextSize(30);
            headerPaint.setColor(Color.BLACK);
            headerPaint.setTypeface(tf);
            headerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            headerPaint.setTextAlign(Paint.Align.LEFT);

            Paint htPaint = new Paint();
            htPaint.setTextSize(20);
            htPaint.setColor(Color.parseColor("#ff4e00"));
            htPaint.setTypeface(tf);
            htPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            htPaint.setTextAlign(Paint.Align.LEFT);

            Bitmap bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // 하얀 배경
            canvas.drawColor(Color.WHITE);

            // 제목
            canvas.drawText("신용결제 명세서", 10, 43, headerPaint);
            canvas.drawLine(10, 53, 350, 53, dataPaint);

            // 승인일시
            String dateFaker = "";
            // Only the date is formatted in this layout; TIME is drawn unformatted further down.
            dateFaker += bdr.getDATE().substring(0, 4) + "-";
            dateFaker += bdr.getDATE().substring(4, 6) + "-";
            dateFaker += bdr.getDATE().substring(6, 8);

            canvas.drawText("승인일시　　: " + dateFaker, 10, 79, dataPaint);
            canvas.drawLine(10, 89, 350, 89, dataPaint);

            // 공급자
            canvas.drawText("공급자　　　: " + stringFormat(cert.getMXNM()), 10, 115, dataPaint);
            canvas.drawText("사업자번호　: " + cert.getBUSINESS_NO(), 10, 138, dataPaint);
            canvas.drawText("대표자　　　: " + stringFormat(cert.getREPR_NM()), 10, 161, dataPaint);
            canvas.drawText("전화번호　　: " + cert.getTEL_NO(), 10, 184, dataPaint);

            String customer;
            // imsi is the running baseline. It starts at the phone row, and each "imsi += 23"
            // inside drawText moves to the next row before drawing.
            int imsi = 184;

            // The customer name falls back to CUST_NM when WR_NM is null or empty. If both are
            // empty the row is skipped and everything below moves up 23 px.
            customer = bdr.getWR_NM();
            if (customer == null || customer.equals("")) {
                customer = bdr.getCUST_NM();
            }

            if (customer != null && !customer.equals("")) {
                canvas.drawText("공급받는자　: " + customer, 10, (imsi += 23), dataPaint);
            }
            // Trace with the customer row: 184→207 for the name, rule at 217, then 220. The total
            // row is at 243 with its rule at 253, then 256. The seven detail rows run from 279 to
            // 417, with the rule at 427, and imsi ends at 430.
            imsi += 10;

            canvas.drawLine(10, imsi, 350, imsi, dataPaint);
            imsi += 3;

            // 총 금액
            canvas.drawText("카드결제액　: " + numberFormat(bdr.getTOT_AMT(), 16, " "), 10, (imsi += 23), htPaint);
            imsi += 10;
            canvas.drawLine(10, imsi, 350, imsi, dataPaint);
            imsi += 3;

            canvas.drawText("처리번호　　: " + bdr.getBANK_PROC_NO(), 10, (imsi += 23), dataPaint);
            canvas.drawText("카드코드　　: " + bdr.getWR_BANK_CD(), 10, (imsi += 23), dataPaint);
            canvas.drawText("카드종류　　: " + bdr.getWR_BANK_NM(), 10, (imsi += 23), dataPaint);
            canvas.drawText("승인시간　　: " + bdr.getTIME(), 10, (imsi += 23), dataPaint);
            canvas.drawText("승인번호　　: " + bdr.getTERM_COUNT(), 10, (imsi += 23), dataPaint);
            canvas.drawText("무이자여부　: " + bdr.getCONN1(), 10, (imsi += 23), dataPaint);
            canvas.drawText("할부개월　　: " + bdr.getCONN2(), 10, (imsi += 23), dataPaint);

            imsi += 10;
            canvas.drawLine(10, imsi, 350, imsi, dataPaint);
            imsi += 3;

            File sdCard = Environment.getExternalStorageDirectory();

            if (isShowSign) {
                try {

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                    Bitmap signBitmap = BitmapFactory.decodeFile(sdCard.getAbsolutePath() + "/DCIM/" + "OMS_LAST_SIGN_BITMAP" + ".png", options);

                    // Drawn at the running y, which is 430 when the customer row is present, so
                    // the image follows the variable layout.
                    canvas.drawBitmap(signBitmap, 0, imsi, dataPaint);

                    // The closing rule lands 213 px below the image top, e.g. 430 → 643, inside
                    // the 680 px canvas.
                    imsi += 3;
                    imsi += 200; // 이미지 높이
                    imsi += 10;
                    canvas.drawLine(10, imsi, 350, imsi, dataPaint);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 파일명 시각 _ 6값 난수 _ 처리번호
            String fn = randomText(6);

            // Unlike the "BB" layout, the random part is not stored on bdr here.
            fn = bdr.getDATE() + "_" + fn + "_" + bdr.getBANK_PROC_NO();

            File invoice = new File(sdCard.getAbsolutePath() + "/DCIM/" + fn + ".png"); // the file to write to

            FileOutputStream os;
            try {
                os = new FileOutputStream(invoice);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os); // save
                os.flush();
                os.close();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }

            // 파일 업로드
            BonaCommUtil.HttpFileUpload(_context, sdCard.getAbsolutePath() + "/DCIM/", fn + ".png");

            // Same URL rule as the other layout: the base URL, then "upload/invoice/", then the
            // name with its first underscore replaced by a slash.
            imgUrl = BonaLocalDBUtil.simpleSelectVariable(_context, "dionysos_baseUrl");
            imgUrl += "upload/invoice/" + fn.replaceFirst("_", "/") + ".png";

            return imgUrl;
        }
    }


    /**
     * True only when every character is ≥ 256 and outside 65377..65439. "A" gives false and a
     * Hangul syllable gives true; an empty string also gives true, since the loop never runs.
     */
    private boolean isFullWord(String chkValue) {
        boolean checkValue = true;
        char tmp;
        for (int iii = 0; iii < chkValue.length(); iii++) {
            tmp = chkValue.charAt(iii);
            if (tmp < 256) {
                checkValue = false;
            } else if (tmp >= 65377 && tmp <= 65439) {
                checkValue = false;
            }
        }
        return checkValue;
    }

    /**
     * Columns 18 + 1 + 5 + 1 + 4 + 1 + 4 = 34 characters wide; uses the int overload of cutNumber.
     */
    private String getSaleItemTextLine(String item, String unit, int qty, int price) {
        String writeText = "";
        writeText += cutString(18, item) + " ";
        writeText += cutString(5, unit) + " ";
        writeText += cutNumber(4, qty) + " ";
        writeText += cutNumber(4, price);
        return writeText;
    }

    /**
     * Columns 7 + 1 + 7 + 1 + 7 + 1 + 10 = 34; uses the long overload, which groups digits with
     * commas.
     */
    private String getSaleItemSumLine(long supply, long tax, long total_qty, long total_amt) {
        String writeText = "";
        writeText += cutNumber(7, supply) + " ";
        writeText += cutNumber(7, tax) + " ";
        writeText += cutNumber(7, total_qty) + " ";
        writeText += cutNumber(10, total_amt);
        return writeText;
    }

    /**
     * Columns 13 + 1 + 5 + 1 + 4 + 1 + 4 + 1 + 4 = 34, with a narrower item name to make room for
     * the fee.
     */
    private String getRetrvItemTextLine(String item, String unit, int qty, int price, int fee) {
        String writeText = "";
        writeText += cutString(13, item) + " ";
        writeText += cutString(5, unit) + " ";
        writeText += cutNumber(4, qty) + " ";
        writeText += cutNumber(4, price) + " ";
        writeText += cutNumber(4, fee);
        return writeText;
    }

    /**
     * Same 7/7/7/10 layout as the sale sum line.
     */
    private String getRetrvItemSumLineFeeY(long supply, long tax, long total_qty, long total_amt) {
        String writeText = "";
        writeText += cutNumber(7, supply) + " ";
        writeText += cutNumber(7, tax) + " ";
        writeText += cutNumber(7, total_qty) + " ";
        writeText += cutNumber(10, total_amt);
        return writeText;
    }

    /**
     * Columns 10 + 1 + 10 + 1 + 12 = 34.
     */
    private String getRetrvItemSumLineFeeN(long item, long total_amt, long total_qty) {
        String writeText = "";
        writeText += cutNumber(10, item) + " ";
        writeText += cutNumber(10, total_amt) + " ";
        writeText += cutNumber(12, total_qty);
        return writeText;
    }

    /**
     * The title takes 18 columns and the amount 14, with no separator, then the won sign.
     */
    private String getSlipTextLine(String title, long amount) {
        String writeText = "";
        writeText += cutString(18, title);
        writeText += cutNumber(14, amount);
        writeText += "원";
        return writeText;
    }

    private String cutString(int size, String temp) {
        // size 는 칸수이다.
        // 한글일때와 아닐때 처리를 다르게 해야 함.
        // 한글이 아닌 글자는 1칸을 차지하고,
        // 한글글자는 2칸을 차지하므로, 한글일 경우 한번더 돌아야 한다.
        int w = 0;
        // w counts display columns used and jjj indexes characters of temp. jjj also advances
        // while padding, but only while w < size.
        int jjj = 0;
        StringBuilder sb = new StringBuilder();

        // Example: size 5 with three wide characters. The first uses columns 0–1 and the second
        // 2–3. At column 4 the third would need two columns, so a space is appended instead,
        // giving two characters plus one space.
        while (w < size) {
            // The last column can take only a narrow character; a wide one would spill past size.
            if (w == size - 1) {
                if (temp.length() > jjj) {
                    if (isFullWord(temp.substring(jjj, jjj + 1))) {
                        sb.append(" ");
                    } else {
                        sb.append(temp.substring(jjj, jjj + 1));
                    }
                } else {
                    sb.append(" ");
                }
            } else {
                if (temp.length() > jjj) {
                    sb.append(temp.substring(jjj, jjj + 1));
                    if (isFullWord(temp.substring(jjj, jjj + 1))) {
                        w++;
                    }
                } else {
                    sb.append(" ");
                }
            }
            w++;
            jjj++;

        }
        return sb.toString();
    }

    /**
     * Numbers that fit are left-padded with spaces. Longer ones drop 3 digits and add K, then drop
     * 3 more digits plus the K for M, then for G. Example, width 4: 123456 → "123K". 1234567 →
     * "1234K" is too long, so it becomes "1M". 1234567890 becomes "1G".
     */
    private String cutNumber(int width, int number) {
        // K : 1000
        // M : 1000000
        // G : 1000000000

        if (width < 4) { // K 아래로 4칸이 안되는 경우는 걍 0 결과.
            // With fewer than 4 columns even "999K" cannot fit, so "0" is returned.
            return "0";
        } else {

            String tmp = Integer.toString(number);
            if (width >= tmp.length()) { // 폭 안에 들어가는 경우
                for (int i = tmp.length(); i < width; i++) {
                    tmp = " " + tmp;
                }
                return tmp;
            } else { // 폭을 넘는 경우
                String K = tmp.substring(0, tmp.length() - 3) + "K";
                if (K.length() <= width) {
                    for (int i = K.length(); i < width; i++) {
                        K = " " + K;
                    }
                    return K;
                } else {
                    String M = K.substring(0, K.length() - 4) + "M";
                    if (M.length() <= width) {
                        for (int i = M.length(); i < width; i++) {
                            M = " " + M;
                        }
                        return M;
                    } else {
                        String G = M.substring(0, M.length() - 4) + "G";
                        if (G.length() <= width) {
                            for (int i = G.length(); i < width; i++) {
                                G = " " + G;
                            }
                            return G;
                        } else {
                            return "MAX";
                        }
                    }
                }
            }
        }
    }

    /**
     * Each step cuts 4 characters before K and 5 once a suffix is present. If longToStringComma
     * groups three digits with commas, this drops one ",ddd" group per step. Example, width 7:
     * "12,345,678" → "12,345K". Width 6: "12,345K" → "12M".
     */
    private String cutNumber(int width, long number) {
        // K : 10000 -> 10K, 100000 -> 100K, 1000000 -> 1M, 10000000->10M
        if (width <= 5) {
            // Width 5 or less returns "0", since a suffixed value with a comma group would not
            // fit.
            return "0";
        } else {

            String result = BonaNumberUtil.longToStringComma(number);
            if (width >= result.length()) { // 폭 안에 들어가는 경우
                for (int i = result.length(); i < width; i++) {
                    result = " " + result;
                }
                return result;
            } else { // 폭을 넘는 경우
                String K = result.substring(0, result.length() - 4) + "K";
                if (K.length() <= width) {
                    for (int i = K.length(); i < width; i++) {
                        K = " " + K;
                    }
                    return K;
                } else {
                    String M = K.substring(0, K.length() - 5) + "M";
                    if (M.length() <= width) {
                        for (int i = M.length(); i < width; i++) {
                            M = " " + M;
                        }
                        return M;
                    } else {
                        String G = M.substring(0, M.length() - 5) + "G";
                        if (G.length() <= width) {
                            for (int i = G.length(); i < width; i++) {
                                G = " " + G;
                            }
                            return G;
                        } else {
                            return "MAX";
                        }
                    }
                }
            }
        }
    }

    // 마지막에 "원"붙이는 함수
    private String numberFormat(long sourceNumber, int width, String fillChar) {
        // Output is always width + 2 characters plus the won sign. 11300 with width 16 becomes
        // "11,300" left-padded with 12 spaces. Longer text keeps its leading characters, cutting
        // low digits. fillChar must be one character: an empty one never changes the length, so
        // the padding loop never ends.
        String result = "";

        // 3자리마다 콤마찍기
        DecimalFormat df = new DecimalFormat("#,###");
        result = df.format(sourceNumber);

        // width + 2 자리 이상이면 앞에서 width + 2 글자만 남긴다.
        if (result.length() >= width + 2) {
            result = result.substring(0, width + 2);
            return result + "원";
        } else {
            // 모자라면 앞에 fillChar 붙여주자.
            while (result.length() != width + 2) {
                result = fillChar + result;
            }
            return result + "원";
        }
    }

    private String stringFormat(String str) {
        String result = str;
        // str must be non-null. Leading and trailing whitespace is trimmed, then every full-width
        // space is removed.
        result = result.trim();
        result = result.replace("　", "");

        // Only text longer than 9 characters is checked. It is cut to the first 18 bytes of the
        // platform default encoding. In UTF-8, 10 Hangul syllables are 30 bytes and keep 6
        // syllables. A cut inside a multi-byte character decodes as a replacement character.
        if (result.length() > 9) {
            byte[] resultByte = result.getBytes();
            byte[] tmpByte = new byte[18];

            if (resultByte.length > 18) {
                for (int i = 0; i <= 17; i++) {
                    tmpByte[i] = resultByte[i];
                }
                result = new String(tmpByte);
            }

        }

        return result;
    }

    // 숫자와 영문 대문자로 된 난수 문자열
    private String randomText(int size) {
        // SecureRandom gives unpredictable file name parts, so names from the same date and
        // processing number are unlikely to repeat.
        StringBuilder builder = new StringBuilder();
        Random random = new SecureRandom();
        int i = 0;
        while (i < size) {
            // nextInt(43) + '0' spans '0'..'Z'. The 7 values between '9' and 'A' are drawn again,
            // so each of the 36 digits and uppercase letters is equally likely.
            int condition = random.nextInt(43) + '0';
            if (condition > '9' && condition < 'A') {
                continue;
            } else {
                builder.append((char) condition);
                i++;
            }

        }
        return builder.toString();
    }
}
