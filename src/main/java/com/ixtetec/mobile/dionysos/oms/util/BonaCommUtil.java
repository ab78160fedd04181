package com.ixtetec.mobile.dionysos.oms.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import com.ixtetec.mobile.dionysos.oms.entity.Entity_Combo;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BonaCommUtil {

    /**
     * combo 생성시 콤보데이터세팅 멤버개념 필요..
     * @param list : 원본데이터
     * @param keyValStr : 아이템으로 객체의 필드명
     * @param itemValStr : combo에 표시될 필드명
     * @return 데이터 없는경우 -1: 데이터가 없습니다.
     *
     */
    public static <T> ArrayList<Entity_Combo>  getWheelComboData(ArrayList<T> list ,String keyValStr ,String itemValStr){
        // On a missing field the list holds the rows built so far plus a single "-1" entry; access
        // errors return the partial list with no marker.
        ArrayList<Entity_Combo> aList 	= new ArrayList<Entity_Combo>();
        try{
            for (int x = 0; x<list.size(); x++) {
                Field keyValFld 	= list.get(x).getClass().getDeclaredField(keyValStr);		//객체에서 필드명 추출
                Field itemValFld	= list.get(x).getClass().getDeclaredField(itemValStr);
                keyValFld.setAccessible(true);
                itemValFld.setAccessible(true);
                // Both fields must be String-typed, otherwise the cast throws ClassCastException,
                // which is not caught.
                aList.add(new Entity_Combo((String) keyValFld.get(list.get(x)), (String) itemValFld.get(list.get(x))));
            }
        }catch (NoSuchFieldException e) {
            e.printStackTrace();
            aList.add(new Entity_Combo("-1", "데이터가 없습니다."));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return aList;
    }

    /**
     * Returns null when the URL cannot be opened or decoded; a null decode result also throws on
     * hashCode and lands in the catch, leaving the stream unclosed.
     */
    public static Bitmap getURLImage(String url) throws OutOfMemoryError{
        Bitmap rBitmap = null;
        InputStream inStream = null;
        URL imgURL;
        try{
            imgURL = new URL(url);
            inStream = imgURL.openStream();
            rBitmap = BitmapFactory.decodeStream(inStream);
            Log.d("D","bit.hashCode(): "+rBitmap.hashCode());
            inStream.close();
        } catch(Exception e) {
            Log.d("D","Image Loading...",e);
        }
        return rBitmap;
    }

    public static void setButtonEnable(Button button, boolean enable) {
        button.setEnabled(enable);
        if (enable) {
            // fillAfter keeps the final alpha, so a disabled button stays at 45% opacity until
            // enabled again.
            AlphaAnimation alpha = new AlphaAnimation(0.45F, 1.0F);
            alpha.setFillAfter(true);
            button.startAnimation(alpha);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.45F);
            alpha.setFillAfter(true);
            button.startAnimation(alpha);
        }
    }

    public static void log(String TAG , String msg){
    }

    /**
     * @param list : 원본데이터
     * @param colname : 오름차순정렬할 데이터명
     *
     */
    public static <T> void sort(ArrayList<T> list , final String colname){
        // Compares the toString of the named field as text, so "10" sorts before "9". Any
        // reflection failure counts as equal, leaving those elements in their existing order; a
        // null field value throws NullPointerException.
        Collections.sort(list, new Comparator<T>(){
            Field fld1 ;
            Field fld2 ;
            @Override
            public int compare(T lhs, T rhs) {
                try {
                    fld1 = lhs.getClass().getDeclaredField(colname);
                    fld1.setAccessible(true);

                    // The field is looked up from lhs's class and read from rhs, so both elements
                    // must be of the same class.
                    fld2 = lhs.getClass().getDeclaredField(colname);
                    fld2.setAccessible(true);

                    return (fld1.get(lhs).toString()).compareTo(fld2.get(rhs).toString()) ;
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();                } catch (IllegalArgumentException e) {
                    e.printStackTrace();                } catch (IllegalAccessException e) {
                    e.printStackTrace();                }
                return 0 ;
            }
        });

    }

    /**
     * urlString is a local directory path joined directly to fileName, so it must end with a
     * separator. Returns the public URL of the uploaded file on success, or an empty string on any
     * exception.
     */
    public static String HttpFileUpload(Context context, String urlString, String fileName) {
        try {
            FileInputStream mFileInputStream = new FileInputStream(urlString+fileName);
            URL connectUrl = new URL(BonaLocalDBUtil.simpleSelectVariable(context, "dionysos_baseUrl")+"X-internet/xpt/fileUpload_xms.jsp");
            System.out.println("Upload URL :" + connectUrl.getPath());

            // HttpURLConnection 생성
            HttpURLConnection conn = (HttpURLConnection) connectUrl.openConnection();

            // 데이터를 서버에 쓰기 위해 기본은 false임, post put 방식 등에서 필요함.
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // 캐시 사용하지 않음.
            conn.setUseCaches(false);

            String lineEnd = "\r\n";
            String twoHyphens = "--";
            // The boundary must not occur in the file bytes, because the server splits parts on
            // it.
            String boundary = "*****";
            int bytesRead, bytesAvailable, bufferSize;
            byte[] buffer;
            int maxBufferSize = 1 * 1024;


            // 데이터를 읽어서 결과를 반환하는 기본 동작이 GET 방식임.
            // POST 방식으로 쓰기 위해서는 OutputStream 객체를 이용해서 데이터를 쓸 수 있다.
            conn.setRequestMethod("POST");

            // multipart 전송을 위한 헤더 설정
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);

            DataOutputStream dos = new DataOutputStream( conn.getOutputStream() );

            // 웹서버에 전송할 때 POST 방식으로 필요한 payload를 만드는 부분이라 보면 됨.
            dos.writeBytes(twoHyphens + boundary + lineEnd);
            // fileName is inserted unescaped; a quote or line break in it would break the part
            // header.
            dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\"" + fileName + "\"" + lineEnd);
            dos.writeBytes(lineEnd);

            // 파일을 최대 1K 단위의 조각으로 나눠서 전송한다.
            bytesAvailable = mFileInputStream.available();    			// 파일에서 읽을 수 있는 남은 크기
            // Reads in chunks of at most 1024 bytes; available() on a local file gives the
            // remaining size, so a 2500-byte file goes out as 1024, 1024 and 452 bytes.
            bufferSize = Math.min(bytesAvailable, maxBufferSize); 	// 한번 읽을 데이터의 크기를 정하고,
            buffer = new byte[bufferSize]; 						// 그 크기만큼 버퍼를 만든다.

            // read file and write it into form...
            bytesRead = mFileInputStream.read(buffer, 0, bufferSize);

            while (bytesRead > 0) {	// 버퍼에 읽은 데이터가 있는 동안 반복
                // bufferSize is written rather than bytesRead, so this relies on each read filling
                // the whole requested chunk.
                dos.write(buffer, 0, bufferSize);

                // 남은 크기를 다시 확인하고 버퍼를 다시 채운다.
                bytesAvailable = mFileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = mFileInputStream.read(buffer, 0, bufferSize);
            }

            // 웹서버에 전송할 데이터의 꼬리 부분이라 보면됨.
            dos.writeBytes(lineEnd);
            // The closing boundary carries a trailing "--" to mark the end of the multipart body.
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
            System.out.println("File is written");

            mFileInputStream.close();
            dos.flush();    // finish upload...

            // Reading the response is what actually completes the request; the body collected in b
            // is not used, and only reaching this point counts as success.
            InputStream is = conn.getInputStream();

            StringBuffer b = new StringBuffer();
            int ch;
            // 서버 응답을 끝까지 읽는다.
            while ((ch = is.read()) != -1) {
                b.append((char) ch);
            }

            dos.close();

        }

        catch (Exception e) {
            System.out.println("Upload Image exception "+e.getMessage());
            return "";
        }
        return BonaLocalDBUtil.simpleSelectVariable(context, "dionysos_baseUrl")+"upload/invoice/"+fileName;

    }

}
