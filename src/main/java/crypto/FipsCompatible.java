package crypto;

/** Marks a class that states whether its algorithm may run in FIPS-only mode. */
public interface FipsCompatible {
}
