package unnamed;

/**
 * The upload that the web page mode holds (HtmlModeActivity.setFileUploader); the chooser's
 * answer goes to the page's own callback, so nothing is held yet.
 */
public final class FileUploader {
}
