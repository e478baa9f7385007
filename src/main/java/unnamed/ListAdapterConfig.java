package unnamed;

/** How a list's rows are laid out. */
public enum ListAdapterConfig {
	LIST
}
