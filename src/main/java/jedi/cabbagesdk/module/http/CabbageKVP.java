/*
 * A name and value pair; CabbageHttp.dataFormat encodes each one as one name=value term.
 */
package jedi.cabbagesdk.module.http;

public interface CabbageKVP
{

	public String getKeyName();

	public Object getKeyValue();

}
