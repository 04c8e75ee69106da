package app.provider;

/**
 * What a ResultCallback is handed with its result tag; its callers use it only as a type, so it
 * declares no members.
 */
public interface DependencyProvider {
}
