package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;

/** An <code>AttributeFilter</code> is a filter that evaluates an expression
  * comparing two attributes.
  * */
public class AttributeFilter extends Filter {

/** @serialField

  * comparator
  *	<p>the function for comparing values

  * leftOperand
  *	<p>the left operand of the attribute expression

  * rightOperand
  *	<p>the right operand of the attribute expression */

/** The function for comparing values. The comparator is determined by
  * the type of leftOperand, once it is known */
	public ValueComparator comparator;
/** The left operand of the attribute expression. A left operand might
  * be <code>AttributeAccessor("amount")</code>, referring to the
  * attribute "amount."
  */
	public IAccessor leftOperand;
/** The right operand of the attribute expression. A right operand might
  * be <code>AttributeAccessor("amount")</code>, referring to the
  * attribute "amount." It might also be a constant value, such as
  * <code>ConstantAccessor(new Integer(3))</code>, or a string value.
  * */
	public IAccessor rightOperand;

	public AttributeFilter () {}
/** This constructor lets you set up an attribute comparison exactly, giving
  * not just the name of the field to compare, but an accessor that may be used to
  * extract a field value from an object.
  */
	public AttributeFilter (Class myType, IAccessor leftOperand, String comparison, IAccessor rightOperand) {
		super (myType);
		// Operands are stored before setComparison because it derives the comparator from the left
		// operand.
		this.leftOperand = leftOperand;
		this.rightOperand = rightOperand;
		setComparison (comparison);
	}
/** This constructor lets you set up an attribute comparison with an insitu
  * constant on the right hand side.
  * */
	public AttributeFilter (Class myType, IAccessor leftOperand, String comparison, Object rightOperand) {
		super (myType);
		this.leftOperand = leftOperand;
		this.rightOperand = new ConstantAccessor (rightOperand);
		setComparison (comparison);
	}

/** This constructor lets you set up an attribute comparison with an insitu
  * constant on the right-hand side.
  * */
	public AttributeFilter (Class myType, String attributeName, String comparison, Object rightValue) {
		super (myType);
		// The left accessor is bound to myType, so the comparator follows that attribute's value
		// type.
		leftOperand = new AttributeAccessor (myType, attributeName);
		rightOperand = new ConstantAccessor(rightValue);
		setComparison (comparison);
	}

/** To test for acceptance on an <code>AttributeFilter</code>, we apply both values
  * to the value comparison method, which itself may be different for different
  * scalar types.
  *
  * @param myInstance  An instance of the object type to be tested for acceptance.
  * @return	<code>true</code> if the object's attribute values meet the conditions
  *		established by this <code>AttributeFilter</code>.
  */
	public boolean accepts (Object myInstance) {
		if (!super.accepts (myInstance)) return false;
		// Both operands read the same instance, and they are compared only after the base filter
		// accepts it.
		return comparator.compare (leftOperand.get(myInstance), rightOperand.get (myInstance));
	}

/** Returns the value comparator to be used for comparing subject values. */
	public ValueComparator getComparator () {
		return comparator;
	}
/** Returns String indicating the type of comparison to be done on the subject's
  * field.
  */
	public String getComparison () {
		return comparator.getComparison ();
	}
/** Returns the accessor used to obtain the attribute value from one side of the
  * expression. 
  */
	public IAccessor getLeftOperand () {
		return leftOperand;
	}
/** Returns the accessor used to obtain the attribute value from the other side of
  * the expression. 
  */
	public IAccessor getRightOperand () {
		return rightOperand;
	}

/**	Printing an <code>AttributeFilter</code> uses the <code>DisplayStream</code>
	to display the accessors for the two operands involved in the comparison and the
	operator to be applied to the two values.
	<ul>
	  <li><i>leftOperand</i>
	  <li><i>comparison</i>
	  <li><i>rightOperand</i>
	</ul>
	@param stream the <code>DisplayStream</code> to print to.
*/
	public boolean printState (DisplayStream stream) {
		if (!super.printState (stream)) return false;
		stream.print (leftOperand);
		// getComparison needs a non-null comparator. A null right operand is simply left out.
		stream.print (getComparison ());
		if (rightOperand != null)
			stream.print (rightOperand);
		return true;
	}

/** Sets the value comparator for this filter. If this is set explicitly,
  * the <code>AttributeFilter</code>'s <code>setComparison</code> method will preserve the association.
  * In this case the <code>Comparison</code> argument is used to select an
  * operator for the selected comparator. */
	public void setComparator (ValueComparator newValue) {
		comparator = newValue;
	}
/** Sets the name of the comparison to be done. The comparison operator is determined
  * by the type of the left operand. If the comparator is set explicitly,
  * the <code>AttributeFilter</code>'s <code>setComparison</code> method will preserve the association.
  * In this case the <code>Comparison</code> argument is used to select an
  * operator for the corresponding comparator.
  */
	public void setComparison (String newValue) {
		// An explicitly set comparator is kept and only receives the new operator name.
		if (comparator == null) {
			if (leftOperand == null)
				throw new CoordinatorRuntimeException("left operand missing");
			// Only an AttributeAccessor supplies a value type. For any other left operand the
			// comparator must be set beforehand, or the call below fails on null.
			if (leftOperand instanceof AttributeAccessor) {
				Class valueType = ((AttributeAccessor)leftOperand).getValueType ();
				// Replacing the left operand later does not choose a new comparator.
				comparator = ValueComparator.comparatorFor (valueType);
			}
		}
		comparator.setComparison (newValue);
	}
/** Set the accessor corresponding to the left-hand side of the expression. */
	public void setLeftOperand (IAccessor newValue) { leftOperand = newValue; }
/** Set the accessor corresponding to the right-hand side of the expression. */
	public void setRightOperand (IAccessor newValue) { rightOperand = newValue; }

/**	@param translator An <code>IQueryTranslator</code> to use to translate this query transformer.
	<p>Represent this <code>AttributeFilter</code> in the translation. */
	public void translate (IQueryTranslator translator) {
		super.translate (translator);
		// After the base filter, the translator receives left operand, operator and right operand
		// in infix order; keep this order.
		leftOperand.translate (translator);
		comparator.translate (translator);
		rightOperand.translate (translator);
	}

}
