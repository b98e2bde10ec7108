/*
 * Abstract base for encryption from bytes to a string, whose getInstance hands out one shared
 * processor. That processor is created lazily inside a lock on the class. Subclasses supply
 * encrypt and decrypt, and a creation error is printed and rethrown as EncryptException.
 */
package com.melreria.apportal.common.encrypt;

import com.melreria.apportal.common.encrypt.impl.DESEncryptProcessor;

public abstract class EncryptProcessor {
	public static String implClass = "com.melreria.apportal.common.encrypt.impl.DESEncryptProcessor";
	
    private static EncryptProcessor encryptProcessor;
    
    public abstract String encrypt(final byte[] rawText) throws EncryptException;
    
    public abstract String decrypt(final byte[] encryptedData) throws EncryptException;
    
    public static EncryptProcessor getInstance() throws EncryptException {
        try
        {
	        synchronized(EncryptProcessor.class) {
	        	// The null check runs inside the lock, so concurrent first calls still create only
	        	// one instance, and every later caller gets that same object.
	        	if(encryptProcessor == null){
			        encryptProcessor = new DESEncryptProcessor();
	        	}
	            return encryptProcessor;
	        }
        } catch (Exception e) {
        	e.printStackTrace();
        	throw new EncryptException(e.getMessage());
        }
    }
    
    public static void main(String[] args) throws EncryptException
    {
    	// Runs a sample encryption through the shared instance and prints the input next to the
    	// result.
    	EncryptProcessor encryptProcessor = EncryptProcessor.getInstance();
    	String rawText = "harmony";
    	System.out.println(rawText+"+++++++"+encryptProcessor.encrypt(rawText.getBytes()));
    }
}
