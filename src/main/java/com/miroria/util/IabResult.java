/*
 * Pairs an in-app billing response code with a message. A code of 0 counts as success and every
 * other code counts as failure.
 */
package com.miroria.util;

//Represents the result of an in app billing operation.
public class IabResult {
     int mResponse;
     String mMessage;

public IabResult(int response, String message) 
{
	mResponse=response;
	// A null or blank message gives just the description for the code. Any other message has the
	// description appended directly, with no separator.
	if(message==null || message.trim().length()==0)
	{
	mMessage=IabHelper.getResponseDesc(response);
	}
	else
	{
		mMessage=message+IabHelper.getResponseDesc(response);
	}
}
public int  getResponse()
{
	return mResponse;
}
public String getMessage()
{
	return mMessage;
}
public boolean isSuccess()
{
	return mResponse==0;
}
public boolean isFailure()
{
	 return !isSuccess();
}
public String toString()
{
	return getMessage();
}
	
	
}
