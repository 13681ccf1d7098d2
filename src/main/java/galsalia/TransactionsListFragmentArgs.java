/*
 * Reads the transactions list screen's arguments back out of a Bundle: fromBundle requires a
 * non-null certNumber and stores it in the map that getCertNumber, equals, hashCode and toString
 * all read.
 */
package galsalia;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import feature.certificate.args.FragmentHelper;

import java.util.HashMap;

public final class TransactionsListFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  /**
   * The map starts empty, so getCertNumber returns null until fromBundle fills it.
   */
  public TransactionsListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static TransactionsListFragmentArgs fromBundle(Bundle bundle) {
    TransactionsListFragmentArgs __result = new TransactionsListFragmentArgs();
    // A missing key and a key holding null both throw IllegalArgumentException, so an instance
    // returned by fromBundle always has a non-null certNumber.
    if (FragmentHelper.hasArgument(TransactionsListFragmentArgs.class, bundle, "certNumber")) {
      String certNumber;
      certNumber = bundle.getString("certNumber");
      if (certNumber == null)
        throw new IllegalArgumentException("Argument \"certNumber\" is marked as non-null but was passed a null value.");
      __result.arguments.put("certNumber", certNumber);
    } else
      throw new IllegalArgumentException("Required argument \"certNumber\" is missing and does not have an android:defaultValue");
    return __result;
  }

  public String getCertNumber() {
    return (String) arguments.get("certNumber");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object)
        return true;
    if (object == null || getClass() != object.getClass())
        return false;
    TransactionsListFragmentArgs that = (TransactionsListFragmentArgs) object;
    if (arguments.containsKey("certNumber") != that.arguments.containsKey("certNumber"))
      return false;
    if (getCertNumber() != null ? !getCertNumber().equals(that.getCertNumber()) : that.getCertNumber() != null)
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a certNumber of "A" has hash code 65, so the result is 31 * 1 + 65 = 96; a null
    // certNumber gives 31.
    result = 31 * result + (getCertNumber() != null ? getCertNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TransactionsListFragmentArgs{"
        + "certNumber=" + getCertNumber()
        + "}";
  }
}
