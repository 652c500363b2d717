/*
 * Converts between Parameter objects and plain Java values, using each parameter's type and
 * encoding strings to choose the conversion. createParameter builds a Parameter from a Java value.
 * convertValue turns one back, and getValueById reaches it through findParameter, which locates
 * the first parameter with a matching id. describe formats a list of parameters, addParameter
 * inserts or updates by id, and parseUrl splits a link string.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.InvalidParameterException;

import java.util.Collection;

public class ParameterUtils {
	
	static {
		ClassRegistry.register(ParameterUtils.class);
	}
	
	/**
	 * Entries are joined with ", " and null entries print as "null". A type of String and an
	 * encoding of NONE are left out, in any case. So id k with long/NONE gives "k (long)", and
	 * byte[]/base64Binary gives "k (byte[]/base64Binary)".
	 */
	public static String describe(Parameter[] input) {
    	StringBuffer sb = new StringBuffer();
    	for (int i = 0; (input != null) && (i < input.length); ++i) {
    		if (input[i] != null) {
    			sb.append(input[i].getId());
    			String type = null;
    			if (!input[i].getType().equalsIgnoreCase("String"))
    				type = input[i].getType();
    			if (!input[i].getEncoding().equalsIgnoreCase("NONE"))
    				if ((type == null) || (type.trim().length() == 0))
    					type = input[i].getEncoding();
    				else
    					type = type + "/" + input[i].getEncoding();
    			if ((type != null) && (type.trim().length() > 0))
    				sb.append(" (" + type + ")");
    		} else {
    			sb.append("null");
    		}
    		//Not last
    		if (i < (input.length-1)) {
    			sb.append(", ");
    		}
    	}
		return sb.toString();
	}

    /**
     * Type and encoding are matched case-sensitively, unlike in describe. An Integer value is
     * parsed as a long and then narrowed. A byte[] with an encoding other than hexBinary or
     * base64Binary yields null. Any other type returns the raw value.
     */
    public static Object convertValue(Parameter p) {
        if (p == null) {
        	return null;
        }
		if (p.getType().equals("Integer")) {
			return (int) getKeyFramePosition.parseLong(p.getValue());
		} else if (p.getType().equals("long")) {
			return getKeyFramePosition.parseLong(p.getValue());
		} else if (p.getType().equals("byte[]")) {
			if (p.getEncoding().equals("hexBinary")) {
				return getKeyFramePosition.decodeBytesWithCodec(p.getValue());
			} else if (p.getEncoding().equals("base64Binary")) {
				return getKeyFramePosition.decodeBytesRaw(p.getValue());
			} else {
				return null;
			}
		} else {
			return p.getValue();
		}
	}
    
	/**
	 * Each supported value gets a type name that convertValue can later read back; a char[] is
	 * stored with type String. Any other class throws InvalidParameterException, and a null value
	 * fails at toString.
	 */
	public static Parameter createParameter(String id, Object value) throws InvalidParameterException {
		if (value instanceof Integer)
			return new Parameter("NONE", id, "Integer", (char [])getKeyFramePosition.invoke(new Object[] {((Integer) value).longValue()}, 1454091045, -1454091044, (int)System.currentTimeMillis()));
		if (value instanceof Long)
			return new Parameter("NONE", id, "long", (char [])getKeyFramePosition.invoke(new Object[] {((Long) value).longValue()}, 1454091045, -1454091044, (int)System.currentTimeMillis()));
		if (value instanceof String)
			return new Parameter("NONE", id, "String", ((String) value).toCharArray());
		if (value instanceof byte[])
			return new Parameter("base64Binary", id, "byte[]", getKeyFramePosition.decodeChars((byte[]) value));
		if (value instanceof char[])
			return new Parameter("NONE", id, "String", ((char[]) value));
		throw new InvalidParameterException(new Parameter(id, value.toString().toCharArray()), value.getClass().getCanonicalName() + " is not supported!");
    }

    public static Object getValueById(Parameter[] parameters, String id) {
    	return convertValue(findParameter(parameters, id));
    }
    
    public static Object getValueById(Collection<Parameter> parameters, String id) {
    	return convertValue(findParameter(parameters, id));
    }
    
    /**
     * Returns the first non-null parameter whose id equals the given id, or null when nothing
     * matches or the array is null.
     */
    public static Parameter findParameter(Parameter[] parameters, String id) {
    	Parameter result = null;
    	for (int i = 0; (parameters != null) && (i < parameters.length); ++i) {
			if ((parameters[i] != null)
    				&& (parameters[i].getId().equals(id))) {
    			result = parameters[i];
    			break;
    		}
    	}
    	return result;
    }

    public static Parameter findParameter(Collection<Parameter> parameters, String id) {
    	Parameter result = null;
    	if (parameters != null) {
        	for( Parameter p : parameters) {
    			if ((p != null)
        				&& (p.getId().equals(id))) {
        			result = p;
        			break;
        		}
        	}
    	}
    	return result;
    }

	public static final class UrlInfo {
		public String url;
		public String path; 
	}
	
	public static UrlInfo parseUrl(String input) {
	    UrlInfo result = new UrlInfo();
		if (input.startsWith("http")) {//We assume that we have a special format for a link like: http|https://link
            result.url = input;
        } else {//We assume that we have some format like: link/path/path so the first element will be the link, and the others will be path
            String[] l = input.split("/");//Split url to link and path(plus the /)
            StringBuilder sb = new StringBuilder();
            if (!l[0].startsWith("http")) {// We suspect that we have only link without http|https so need to add it, because we can not start only with link/path/path
            	sb.append("https://");
            }
            sb.append(l[0]);
            result.url = sb.toString();
            result.path = l[1];
        }
        return result;
	}
	
	/**
	 * If a parameter with the same id exists, its value is overwritten in place and the same array
	 * is returned, without adding p. Otherwise a copy one element longer holds p at the end.
	 */
	public static Parameter[] addParameter(Parameter[] src, Parameter p) {
		Parameter[] dest = null;
		if ((src == null) || (src.length == 0)) {
			dest = new Parameter[] {p};
		} else {
			Parameter found = findParameter(src, p.getId());
			if (found != null) {
				found.setValue(p.getValue());
				dest = src;
			} else {
				dest = new Parameter[src.length+1];
				System.arraycopy(src, 0, dest, 0, src.length);
				dest[dest.length-1] = p;
			}
		}
		return dest;
	}
}
