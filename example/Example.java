/*
 * Builds and solves an integer program that chooses how many of each product to make. There is one
 * integer column per product, bounded by 10 and named after it, and one <= row per resource
 * comparing total use against what is available. Profit is maximized, then the objective value and
 * each product's quantity are printed, and the problem is closed by try-with-resources.
 */
import static com.pelriza.objects.Utils.scalarProduct;

import com.pelriza.ColumnType;
import com.pelriza.RowType;
import com.pelriza.XPRS;
import com.pelriza.XPRSconstants;
import com.pelriza.XPRSenumerations.ObjSense;
import com.pelriza.objects.ConstantExpression;
import com.pelriza.objects.Inequality;
import com.pelriza.objects.Variable;
import com.pelriza.objects.XpressProblem;

/** Which products to make: a small MIP built with XpressProblem, solved and printed. */
public class Example {
    public static void main(String[] args) {
        String[] products = {"chairs", "tables", "shelves"};
        double[] profit = {5, 4, 3};
        String[] resources = {"wood", "labour", "machine"};
        // use[r][i] is the amount of resource r taken by one unit of product i, since each row's
        // expression is scalarProduct(make, use[r]).
        double[][] use = {{2, 3, 1}, {4, 1, 2}, {3, 4, 2}};
        double[] available = {5, 11, 8};

        // Runs before the problem is created.
        XPRS.init();
        try (XpressProblem prob = new XpressProblem("products")) {
            Variable[] make = prob.addVariables(products.length).withType(ColumnType.Integer).withUB(10)
                    .withName(i -> products[i]).toArray();
            prob.addConstraints(resources.length, r -> new Inequality.Definition(scalarProduct(make, use[r]),
                    RowType.LEQ, new ConstantExpression(available[r]), resources[r]));
            prob.setObjective(scalarProduct(make, profit), ObjSense.MAXIMIZE);
            prob.optimize("", null, null);

            System.out.println("profit " + prob.getDblAttrib(XPRSconstants.OBJVAL));
            // getSolution returns values in the order of make, so x[i] belongs to products[i].
            double[] x = prob.getSolution(make);
            for (int i = 0; i < make.length; i++)
                System.out.println(make[i].getName() + " " + x[i]);
        }
    }
}
