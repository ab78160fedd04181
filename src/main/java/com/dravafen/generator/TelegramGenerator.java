/*
 * Builds one outgoing message by serialising four Telegram parts in a fixed order (common, header,
 * data, then an optional trailer) with BinaryConvertor and joining the bytes. Each part must
 * convert to exactly its getTotalLength(). A length mismatch stops generation with a part-specific
 * error code, and a write IOException is wrapped as code "100".
 */
package com.dravafen.generator;

import android.util.Log;

import com.dravafen.exception.BonaVanException;
import com.dravafen.telegram.Telegram;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 전문만들기
 * 
 */
public class TelegramGenerator {

	/**
	 * common, header and data are dereferenced without checks, so they must be non-null; only
	 * trailer may be null.
	 */
	private Telegram common;	
	private Telegram header;
	private Telegram data;
	private Telegram trailer;
	private String TAG = getClass().getName();

	public TelegramGenerator(Telegram common, Telegram header,Telegram data , Telegram trailer) {
		this.common = common;	
		this.header = header;
		this.data = data;
		this.trailer = trailer;
	}

	/**
	 * Returns the same bytes as generateBonaTelegramOutstream, copied into an array.
	 */
	public byte[] generateBonaTelegram() throws BonaVanException{

		return generateBonaTelegramOutstream().toByteArray();
	}


	public ByteArrayOutputStream generateBonaTelegramOutstream() throws BonaVanException {
		
		// The summed lengths are only the initial buffer capacity. The trailer is not included in
		// the sum, and the stream grows when the trailer is written.
		ByteArrayOutputStream out = new ByteArrayOutputStream(common.getTotalLength()+
											header.getTotalLength()+data.getTotalLength());

		BinaryConvertor converter = new BinaryConvertor();
		
		Log.i(TAG, "################################");
		Log.i(TAG, " Generate Telegram ");
		Log.i(TAG, "################################");
		
		try {			
			Log.i(TAG, "##VAN COMMON GENERATE##");
			byte[] commonBytes = converter.convertObjectToBinary(common);
			// Each part is checked before it is written, so a failure leaves the earlier parts in
			// the discarded buffer. For example, a common part declaring 40 bytes that converts to
			// 38 aborts with "101" before the header is converted.
			if (commonBytes.length == common.getTotalLength()) {
				out.write(commonBytes);
			} else {
				Log.e(TAG, "Exception : COMMON CONVERT ERROR : "+commonBytes.length);
				throw new BonaVanException("101");
			}
			
			Log.i(TAG, "##TELEGRAM HEADER GENERATE##");
			byte[] headerBytes = converter.convertObjectToBinary(header);
			if (headerBytes.length == header.getTotalLength()) {
				out.write(headerBytes);
			} else {
				Log.e(TAG, "Exception : header CONVERT ERROR : "+headerBytes.length);
				throw new BonaVanException("102");
			}		
			
			
			Log.i(TAG, "##TELEGRAM DATA GENERATE##");
			byte[] dataBytes = converter.convertObjectToBinary(data);
			if (dataBytes.length == data.getTotalLength()) {
				out.write(dataBytes);
			} else {
				Log.e(TAG, "Exception : data CONVERT ERROR : "+dataBytes.length);
				throw new BonaVanException("103");
			}

			// A null trailer yields a message made of only the first three parts.
			if(trailer != null) {
				Log.i(TAG, "##TELEGRAM TRAILER GENERATE##");
				byte[] trailerBytes = converter.convertObjectToBinary(trailer);
				if (trailerBytes.length == trailer.getTotalLength()) {
					out.write(trailerBytes);
				} else {
					Log.e(TAG, "Exception : trailer CONVERT ERROR : "+trailerBytes.length);
					throw new BonaVanException("103");
				}
			}

		} catch (IOException e) {
			// Any IOException from a write is rethrown as code "100" with the original attached,
			// and printStackTrace then shows the original's trace.
			throw new BonaVanException("100", e);
		}

		return out;

	}
}
