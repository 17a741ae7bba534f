/*
 * Performs a blocking HTTP GET with Apache HttpClient and returns the response body as one string.
 * The body is read only on status 200. Other statuses and any exception are logged, and the method
 * returns whatever text was gathered, which is usually empty.
 */
package com.alnodex.bodaciousexamsimulator;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class webcall
{
String url;
Context con;
public webcall(Context con)
{
this.con=con;
}
/**
 * A new client is made on every call. Because readLine drops line breaks, a body of "a\nb" comes
 * back as "ab".
 */
public String fetch_webservice(String URL)
{
StringBuilder stbuilder=new StringBuilder();
HttpClient httpclient=new DefaultHttpClient();
HttpGet httpget=new HttpGet(URL);
//This try catch for passing url and return strings.
try
{
	HttpResponse response=httpclient.execute(httpget);
	StatusLine statusline=response.getStatusLine();
	int mystatuscode=statusline.getStatusCode();
	if(mystatuscode==HttpStatus.SC_OK)
	 {
		HttpEntity myentity=response.getEntity();
		  InputStream mycontent=myentity.getContent();
		 InputStreamReader mydata = new InputStreamReader(mycontent);
		 BufferedReader bufr=new BufferedReader(mydata);
		  
		  String line;
		  // lines are joined without separators
		  while((line=bufr.readLine())!=null)
		  {
			  stbuilder.append(line);
		  }
		  mycontent.close();
	 }	
	 else
	 {
		 Log.d("json", "failed to download file"); 
	 }
}
 catch (Exception e)
 {
	 Log.d("readjsonfeed",""+e.getLocalizedMessage());
     	 
 }	
	return stbuilder.toString();
}
}
