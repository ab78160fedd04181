/*
 * Carries a string error code as a checked exception, optionally with a wrapped cause or a logging
 * message. When a cause is wrapped, the three printStackTrace overrides print the cause's trace
 * instead of this exception's own. toString joins the code, the cause's class and message, and the
 * logging message into one line.
 */
package com.dravafen.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public class BonaVanException extends Exception {
	
	private static final long serialVersionUID = 1L;
	private String loggingMessage = "";
	/**
	 * Set by every constructor; getErrorMessage and toString both put it in brackets.
	 */
	private String errorCode;
	/**
	 * Kept in its own field rather than passed to the Exception(cause) constructor, so getCause()
	 * returns null and getException is the way to reach it.
	 */
	private Exception exception;

    public BonaVanException(String errorCode, Exception exception) {
    	this.errorCode = errorCode;
    	this.exception = exception;
    }

    /**
     * When a cause exists, only its trace is printed, so the point where this exception was thrown
     * does not appear.
     */
    @Override
    public void printStackTrace() {
        if (this.exception != null)
             this.exception.printStackTrace();
        else
            super.printStackTrace();
    }

    @Override
    public void printStackTrace(PrintStream printStream) {
        if (this.exception != null)
             this.exception.printStackTrace(printStream);
        else
            super.printStackTrace(printStream);
    }

    @Override
    public void printStackTrace(PrintWriter printWriter) {
        if (this.exception != null)
             this.exception.printStackTrace(printWriter);
        else
            super.printStackTrace(printWriter);
    }
    
	public BonaVanException(String errorCode) {
        this.errorCode = errorCode;
        this.exception = null;
    }
	
	public BonaVanException(String errorCode, String loggingMessage) {
        this.errorCode = errorCode;
        this.exception = null;
        this.loggingMessage = loggingMessage;
    }


    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Example: code "202" wrapping an IOException with message "reset" gives "### BonaVanException
     * [202] java.io.IOException reset  ###". A non-empty logging message is added in quotes before
     * the closing marks.
     */
    @Override
    public String toString() {
        StringBuffer exceptionBuffer = new StringBuffer();
        exceptionBuffer.append("### BonaVanException [").append(errorCode)
           .append("] ");
        if (this.exception != null) {
        	exceptionBuffer.append(this.exception.getClass().getName())
                    .append(" ");
            if (this.exception.getMessage() != null)
            	exceptionBuffer.append(this.exception.getMessage()).append(" ");
        }
        if (loggingMessage != null && !loggingMessage.equals("")) {
            exceptionBuffer.append("\"").append(loggingMessage).append("\"");
        }
        exceptionBuffer.append(" ###");
        return exceptionBuffer.toString();
    }
    
    public Exception getException(){
		return exception;
	}
    
    /**
     * Built from the code alone; the wrapped cause and the logging message are not included.
     */
    public String getErrorMessage(){
    	return "[" + errorCode+"] 에러 입니다";
    }

}
