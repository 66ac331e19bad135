package tuples;

/**
 * The data of a reply that carries nothing the caller reads (success or failure is all it tells).
 */
public class Empty {
}
