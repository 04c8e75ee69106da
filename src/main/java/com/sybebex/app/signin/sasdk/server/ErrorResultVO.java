/*
 * Holds an error code and message for a failed server request and fills them either from a caught
 * exception or by parsing an error body. The exception path maps known network exception types to
 * fixed tokens, and isNetworkError later recognises those tokens. The body path goes through
 * parseFailErrorResult, which picks a JSON, XML, verify-XML or bracketed-text parser from a
 * content-type string. Every parser writes straight into the same code and message fields, so
 * anything a body does not contain keeps its previous value. Parse failures are printed and
 * swallowed rather than thrown.
 */
package com.sybebex.app.signin.sasdk.server;

import android.util.Log;

import java.io.StringReader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ErrorResultVO {
    
    /**
     * XML parsing error.
     */
    public static final String PARSE_TYPE_VERIFY_XML = "verify_xml";
    
    /**
     * With parsing XML content type.
     */
    public static final String PARSE_TYPE_FROM_XML = "from_xml";
    
    /**
     * With parsing JSON content type.
     */
    public static final String PARSE_TYPE_FROM_JSON = "from_json";
    
    /**
     * No error message content type.
     */
    public static final String PARSE_TYPE_NONE = "none";
	
    /**
     * smsg Error.
     */
    public static final String PARSE_TYPE_SMSG_ERROR = "smsg_error";

    /**
     * code.
     */
    private String code = "";
    
    /**
     * message.
     */
    private String message = "";
    
    /**
     * Starts with empty code and message; callers then fill them through parseFailErrorResult or
     * the setters.
     */
    public ErrorResultVO() {
    	// no implementation
    }
    
    /**
     * Assigns both values directly, so unlike the setters it stores a null argument as given.
     */
    public ErrorResultVO(String code, String message) {
        this.code = code;
        this.message = message;
    }
    
    /**
     * Code stays empty. The message is a fixed token for the mapped network exceptions and
     * otherwise the exception's own message, which may be null. The exception must be non-null
     * because describeException calls methods on it.
     */
    public ErrorResultVO(Exception exception) {
        this("", describeException(exception));
    }
    
    public ErrorResultVO(String message) {
        this("", message);
    }
    
    /**
     * 입력받은 Exception에 대해 적당한 사용자용 에러 메시지를 생성해서 돌려주는 함수
     * @param exception
     * @return 주어진 Exception에 대면한 사용자용 에러 메시지
     */
    private static String describeException(Exception exception) {
        // Kept when no branch below matches; an exception without a message yields null here.
        String errorString = exception.getMessage();
        
        // The first matching instanceof wins and subclasses match too, so any ConnectException
        // subtype not caught earlier becomes HTTP_HOST_CONNECT_EXCEPTION. These five tokens are
        // exactly the strings isNetworkError compares against, so a change to one side needs the
        // same change to the other.
        if (exception instanceof SocketTimeoutException) {
            Log.i("[SA_SDK]ErrorResultVO", "====================SocketTimeoutException====================");
            errorString = "SOCKET_TIMEOUT_EXCEPTION";
        } else if (exception instanceof ConnectTimeoutException) {
            Log.i("[SA_SDK]ErrorResultVO", "====================ConnectTimeoutException====================");
            errorString = "CONNECT_TIMEOUT_EXCEPTION";
        } else if (exception instanceof UnknownHostException) {
            Log.i("[SA_SDK]ErrorResultVO", "====================HttpUnknownHostException====================");
            errorString = "HTTP_UNKNOWN_HOST_EXCEPTION";
        } else if (exception instanceof ConnectException) {
            Log.i("[SA_SDK]ErrorResultVO", "====================HttpHostConnectException====================");
            errorString = "HTTP_HOST_CONNECT_EXCEPTION";
        } else if (exception instanceof SSLHandshakeException) {
            Log.i("[SA_SDK]ErrorResultVO", "====================SSLHandshakeException====================");
            errorString = "SSL_HANDSHAKE_EXCEPTION";
        }
        
        // The stack trace is printed for every exception, whether it was mapped to a token or not.
        Log.i("[SA_SDK]ErrorResultVO", "======================================EXCEPTION======================================");
        exception.printStackTrace();
        Log.i("[SA_SDK]ErrorResultVO", "=====================================================================================");
        
        return errorString;
    }
    
    /**
     * 주어진 문자열로 부터 오류에 대한 자세한 내용을 파싱한다.
     * @param type 오류 메시지의 Content Type
     * @param errorContent 오류 메시지
     * @return 오류 메시지 입력 성공 유무 
     */
    public boolean parseFailErrorResult(String type, String errorContent) {
        // True only means the type was recognised. It stays true even when the chosen parser fails
        // and leaves the fields unchanged. PARSE_TYPE_NONE, any unknown type and null all return
        // false without touching the fields.
        boolean result = true;
        
        if (PARSE_TYPE_FROM_JSON.equals(type)) {
        	fromJSON(errorContent);
        } else if (PARSE_TYPE_FROM_XML.equals(type)) {
        	fromXML(errorContent);
        } else if (PARSE_TYPE_VERIFY_XML.equals(type)) {
        	// The ResponseValue text returned by verifyfromXML is dropped here; only code and
        	// message are kept.
        	verifyfromXML(errorContent);
        } else if (PARSE_TYPE_SMSG_ERROR.equals(type)) {
        	parseSmsgError(errorContent);
        } else {
            result = false;
        }
        
        return result;
    }
    
    /**
     * JSON 형태의 오류 메시지로 부터 오류 내용을 파싱한다.
     * @param errorContent 오류 메시지
     */
    public void fromJSON(String errorContent) {
        try {
            // A malformed body throws JSONException, which is caught below, so code and message
            // keep their prior values.
            JSONObject jsonBuilder = new JSONObject(errorContent);
            
            // The key pairs are applied in this order, so when a body has both error_code and
            // rcode, rcode wins. Likewise rmsg wins over error_description.
            if (jsonBuilder.m("error_code")) {
                code = jsonBuilder.l("error_code");
            }
            if (jsonBuilder.m("error_description")) {
                message = jsonBuilder.l("error_description");
            }
            if (jsonBuilder.m("rcode")) {
            	code = jsonBuilder.l("rcode");
            }
            if (jsonBuilder.m("rmsg")) {
            	message = jsonBuilder.l("rmsg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * XML 형태의 오류 메시지로 부터 오류 내용을 파싱한다.
     * @param errorContent 오류 메시지
     */
	public void fromXML(String errorContent) {
		StringReader reader = null;

		try {
			// With namespace awareness on, getName returns the local name, so a prefixed element
			// such as ns:code still matches.
			XmlPullParserFactory parserCreator = XmlPullParserFactory.newInstance();
			parserCreator.setNamespaceAware(true);
			XmlPullParser parser = parserCreator.newPullParser();

			String parseTargetStr = errorContent;
			// Every ampersand is escaped so a bare & in the body cannot stop the parser. Entities
			// that are already escaped get escaped again; for example, &lt; comes out of the
			// parser as the literal text &lt;. A null body throws here and the catch-all below
			// swallows it, leaving the fields unchanged.
			parseTargetStr = parseTargetStr.replaceAll("&", "&amp;");
			reader = new StringReader(parseTargetStr);
			
			parser.setInput(reader);
			int parserEvent = parser.getEventType();

			String tag;

			// Every event is visited, so code and message are taken from an element with that
			// local name at any depth. A later match overwrites an earlier one.
			while ((parserEvent != XmlPullParser.END_DOCUMENT)) {
				switch (parserEvent) {
					case XmlPullParser.START_TAG:
						tag = parser.getName();
						if (("code").equals(tag)) {
							// nextText throws if the element holds child elements. That exception
							// ends the walk, keeping whatever was already read.
							code = parser.nextText();
						} else if (("message").equals(tag)) {
							message = parser.nextText();
						}
						break;
				}
				parserEvent = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}
    
    /**
     * Getter for code.
     * @return the code
     */
    public String getCode() {
        return code;
    }
    
    /**
     * Setter for code.
     * 
     * @param code
     *            the code to set
     */
    public void setCode(String code) {
        // Null is ignored, so the field never becomes null through a setter.
        if (code != null) {
            this.code = code;
        }
    }
    
    /**
     * Getter for message.
     * 
     * @return the message
     */
    public String getMessage() {
        return message;
    }
    
    /**
     * Setter for message.
     * 
     * @param message
     *            the message to set
     */
    public void setMessage(String message) {
        if (message != null) {
            this.message = message;
        }
    }
    
    /**
     * 네트워크 에러를 구분해 낼 수 있는 함수
     * @return 네트워크 에러 여부
     */
    public boolean isNetworkError() {
    	// True only for the five tokens set by describeException. A message parsed from a server
    	// body, or the message of an unmapped exception, gives false.
    	String msg = message;
    	
    	return (("SOCKET_TIMEOUT_EXCEPTION").equals(msg) ||
    			("CONNECT_TIMEOUT_EXCEPTION").equals(msg) ||
    			("HTTP_HOST_CONNECT_EXCEPTION").equals(msg) ||
    			("HTTP_UNKNOWN_HOST_EXCEPTION").equals(msg) ||
    			("SSL_HANDSHAKE_EXCEPTION").equals(msg));
    }
    
    /**
     * SSL handshake 에러를 구분해 낼 수 있는 함수
     * @return SSL handshake 에러 여부
     */
    public boolean isSSLError() {
    	String msg = message;
    	// This only matches when the exception's message was kept unchanged, which happens for
    	// exception types describeException does not map. Mapped types get a token instead, so an
    	// SSLHandshakeException gives false here.
    	return "No peer certificate".equals(msg);
    }    
	
    /**
     * Walks the XML the same way as fromXML, but takes code from ErrorCode and message from
     * ErrorDesc. It returns the text of ResponseValue, or null when that element is absent or
     * parsing fails before reaching it.
     */
    public String verifyfromXML(String errorContent) {
		String responseValue = null;
		StringReader reader = null;

		try {
			XmlPullParserFactory parserCreator = XmlPullParserFactory
					.newInstance();
			parserCreator.setNamespaceAware(true);
			XmlPullParser parser = parserCreator.newPullParser();

			String parseTargetStr = errorContent;
			parseTargetStr = parseTargetStr.replaceAll("&", "&amp;");
			reader = new StringReader(parseTargetStr);

			parser.setInput(reader);
			int parserEvent = parser.getEventType();

			while ((parserEvent != XmlPullParser.END_DOCUMENT)) {
				switch (parserEvent) {
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("ResponseValue")) {
						responseValue = parser.nextText();
					} else if (parser.getName().equals("ErrorCode")) {
						code = parser.nextText();
					} else if (parser.getName().equals("ErrorDesc")) {
						message = parser.nextText();
					}
					break;
				}
				parserEvent = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		return responseValue;
	}
    
	/**
	 * Expects at least three '[' characters. Code is the text between the third '[' and the next
	 * ']', and message starts two characters after that ']'.
	 */
	public void parseSmsgError(String errorContent) {
		if (errorContent == null) {
			return;
		}

		int startString = -1;
		int lastString = -1;
		try {
			// Each pass drops everything up to and including the first remaining '['. If any pass
			// finds none, startString becomes -1 and nothing is parsed. Example: "[A][B][C12]
			// Failed" becomes "C12] Failed" after three passes.
			for (int i = 0; i < 3; i++) {
				startString = errorContent.indexOf('[');

				if (startString > -1) {
					errorContent = errorContent.substring(startString + 1);
				} else {
					break;
				}
			}

			if (startString > -1) {
				lastString = errorContent.indexOf(']');

				if (lastString > -1) {
					// For "C12] Failed", lastString is 3, so code is "C12" and message is
					// "Failed", skipping the ']' and the space.
					code = errorContent.substring(0, lastString);
					// When ']' is the last character this substring throws. Code has already been
					// set by then, so only message keeps its old value.
					message = errorContent.substring(lastString + 2);
				}
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}
}
