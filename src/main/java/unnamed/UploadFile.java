/*
 * Holds an upload's name, bytes, source picture id and MIME type in final fields; the byte array
 * is kept as given, not copied.
 */
package unnamed;

/** A file to upload: its name, content, the id of the picture it is made from and its type. */
public final class UploadFile {
	final String name;
	final byte[] data;
	final String id;
	final String mimeType;

	public UploadFile(String name, byte[] data, String id, String mimeType) {
		this.name = name;
		this.data = data;
		this.id = id;
		this.mimeType = mimeType;
	}
}
