package unnamed;

/** An entry of a text list: a media entry without a picture. */
public final class TextEntry extends MediaEntry {
}
