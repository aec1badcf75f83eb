/*
 * Packs a major, minor and release triple into one integer, giving each of minor and release three
 * decimal digits, and unpacks it by division and remainder.
 */
package com.pelriza;

/** Mosel version number. */
public class XPRMVersion {

  /** version number */
  public int number;

  public XPRMVersion(int num) {
    number = num;
  }

  public XPRMVersion(int major, int minor, int release) {
    number = major * 1000000 + minor * 1000 + release;
  }

  /** Major version. */
  public int getMajor(){
    return number / 1000000;
  }

  /** Minor version. */
  public int getMinor(){
    // Example: 5001002 keeps 1002 after the remainder, and dividing that by 1000 gives minor 1.
    return number % 1000000 / 1000;
  }

  /** Version revision. */
  public int getRelease(){
    return (number % 1000000) % 1000;
  }

  @Override
  public String toString() {
    return getMajor() + "." + getMinor() + "." + getRelease();
  }
}
