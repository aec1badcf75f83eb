package com.pelriza;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Callback interface for remote Mosel I/O.
 *
 * Any class implementing this interface can be used to receive
 * callbacks when a remote Mosel instance connected through XPRD
 * opens a file.
 *
 * The method implementations are responsible for the
 * file name translation from the name used on the Mosel side to the 
 * name to be used on the file system. Returning null makes the
 * file be opened locally under the given name.
 *
 * @see com.pelriza.XPRD#connect(java.lang.String, com.pelriza.XPRDFileManager)
 */
public interface XPRDFileManager
{
    OutputStream openForWriting(String fname, int mode) throws IOException;
    InputStream openForReading(String fname, int mode) throws IOException;
}
