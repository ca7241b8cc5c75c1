/*
 * Holds one form field whose name and value are fixed at construction; the value may be any object
 * or null, and CabbageHttp.dataFormat turns it into text.
 */
package jedi.cabbagesdk.module.http;

/**
 * A plain key/value pair handed to CabbageHttp.dataFormat.
 */
public class CabbageKVPair implements CabbageKVP
{
	private final String keyName;
	private final Object keyValue;

	public CabbageKVPair(String keyName, Object keyValue)
	{
		this.keyName = keyName;
		this.keyValue = keyValue;
	}

	@Override
	public String getKeyName()
	{
		return keyName;
	}

	@Override
	public Object getKeyValue()
	{
		return keyValue;
	}
}
