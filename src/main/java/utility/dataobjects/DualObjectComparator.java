package utility.dataobjects;

import java.util.Comparator;

public class DualObjectComparator implements Comparator {

  // Orders by the string form of the second part
  @Override
  public int compare(Object obj1, Object obj2) {
	DualObject dualObject1 = (DualObject)obj1;
	DualObject dualObject2 = (DualObject)obj2;
	// Lexicographic, so "10" sorts before "9"; a null second part throws NullPointerException.
	return dualObject1.getPartTwo().toString().compareTo(dualObject2.getPartTwo().toString());
  }
}
