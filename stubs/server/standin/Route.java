package standin;

/** Answers one path of the stand-in. */
public interface Route {
	/** The answer's text (XML, or HTML for pages), or a byte[] for pictures. */
	Object answer(Request request) throws Exception;
}
