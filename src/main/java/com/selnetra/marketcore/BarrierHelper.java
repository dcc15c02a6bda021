/*
 * Places a barrier at the outermost edge of a set of referenced widgets, either by direct
 * resolution or through the equation system. analyze marks the barrier anchor, records the
 * matching anchor of each referenced widget and adds the barrier as that anchor's dependent.
 * resolve later reads the recorded anchors once all are resolved and picks the smallest or largest
 * offset. addToSolver is the solver path: it creates variables and adds barrier relations.
 * barrierType selects the side throughout and also serves as the anchor array index.
 */
package com.selnetra.marketcore;

import java.util.ArrayList;

public class BarrierHelper extends HelperWidget {
	// 0 = left, 1 = right, 2 = top, 3 = bottom
	private int barrierType = 0;
	/**
	 * Filled by analyze and read by resolve; reset empties it, so a resolve call after reset and
	 * before analyze sees no anchors.
	 */
	private ArrayList<AnchorResolution> referencedAnchors = new ArrayList<>(4);
	/**
	 * When false, widgets whose isAllowedInBarrier returns false are skipped in both analyze and
	 * addToSolver.
	 */
	private boolean allowsGoneWidgets = true;

	public void setBarrierType(int barrierType) {
		this.barrierType = barrierType;
	}

	public void setAllowsGoneWidgets(boolean allowsGoneWidgets) {
		this.allowsGoneWidgets = allowsGoneWidgets;
	}

	@Override
	public boolean isAllowedInBarrier() {
		return true;
	}

	@Override
	public void reset() {
		super.reset();
		// Drops the anchors recorded by the last analyze so resolve cannot read a stale list.
		this.referencedAnchors.clear();
	}

	@Override
	public void analyze(int level) {
		if (this.parent == null) {
			return;
		}
		// Direct resolution is attempted only when the parent reports optimizeFor(2); otherwise
		// the method returns early and the recorded list keeps its earlier contents.
		if (!((WidgetContainer)this.parent).optimizeFor(2)) {
			return;
		}
		AnchorResolution barrierNode;
		switch (barrierType) {
			case 0: {
				barrierNode = this.left.getResolution();
				// The barrier side gets type 5 and the two perpendicular anchors are resolved at
				// offset 0 with no target; each case repeats this pattern.
				barrierNode.setType(5);
				this.top.getResolution().resolve(null, 0);
				this.bottom.getResolution().resolve(null, 0);
				break;
			}
			case 1: {
				barrierNode = this.right.getResolution();
				barrierNode.setType(5);
				this.top.getResolution().resolve(null, 0);
				this.bottom.getResolution().resolve(null, 0);
				break;
			}
			case 2: {
				barrierNode = this.top.getResolution();
				barrierNode.setType(5);
				this.left.getResolution().resolve(null, 0);
				this.right.getResolution().resolve(null, 0);
				break;
			}
			case 3: {
				barrierNode = this.bottom.getResolution();
				barrierNode.setType(5);
				this.left.getResolution().resolve(null, 0);
				this.right.getResolution().resolve(null, 0);
				break;
			}
			default:
				return;
		}
		// Cleared here so that repeated analyze calls do not record the same widget anchors twice.
		this.referencedAnchors.clear();
		for (int i = 0; i < widgetsCount; i++) {
			LayoutWidget widget = widgets[i];
			if (!allowsGoneWidgets && !widget.isAllowedInBarrier()) {
				continue;
			}

			AnchorResolution targetConstraint = null;
			switch (barrierType) {
				case 0:
					targetConstraint = widget.left.getResolution();
					break;
				case 1:
					targetConstraint = widget.right.getResolution();
					break;
				case 2:
					targetConstraint = widget.top.getResolution();
					break;
				case 3:
					targetConstraint = widget.bottom.getResolution();
					break;
			}
			if (targetConstraint != null) {
				referencedAnchors.add(targetConstraint);
				targetConstraint.addDependent(barrierNode);
			}
		}
	}

	@Override
	public void resolve() {
		AnchorResolution barrierConstraint = null;
		// Seeds the search: left and top start at Float.MAX_VALUE so any smaller offset replaces
		// it, while right and bottom start at 0 so only larger offsets replace it.
		float valueToUse = 0;
		switch (barrierType) {
			case 0: {
				barrierConstraint = this.left.getResolution();
				valueToUse = Float.MAX_VALUE;
				break;
			}
			case 1: {
				barrierConstraint = this.right.getResolution();
				valueToUse = 0;
				break;
			}
			case 2: {
				barrierConstraint = this.top.getResolution();
				valueToUse = Float.MAX_VALUE;
				break;
			}
			case 3: {
				barrierConstraint = this.bottom.getResolution();
				valueToUse = 0;
				break;
			}
			default:
				return;
		}
		AnchorResolution opposite = null;
		// Example: a left barrier over offsets 40, 12 and 25 ends with 12 and that anchor's
		// target, and a right barrier over 80 and 120 ends with 120; with no recorded anchors the
		// seed value and a null target are kept.
		int count = referencedAnchors.size();
		for (int i = 0; i < count; i++) {
			AnchorResolution constraint = referencedAnchors.get(i);
			// every referenced anchor has to be resolved already
			if (constraint.state != 1) {
				// Returning here leaves both barrier sides untouched.
				return;
			}
			// left and top barriers take the smallest offset, right and bottom the largest
			if (barrierType == 0 || barrierType == 2) {
				if (constraint.resolvedOffset < valueToUse) {
					valueToUse = constraint.resolvedOffset;
					opposite = constraint.resolvedTarget;
				}
			} else {
				if (constraint.resolvedOffset > valueToUse) {
					valueToUse = constraint.resolvedOffset;
					opposite = constraint.resolvedTarget;
				}
			}
		}
		if (EquationSystem.getMetrics() != null) {
			EquationSystem.getMetrics().resolvedBarrierCount ++;
		}

		barrierConstraint.resolvedTarget = opposite;
		barrierConstraint.resolvedOffset = valueToUse;
		barrierConstraint.didResolve();
		// The opposite side gets the same target and offset, which gives the helper zero extent
		// along its axis.
		switch (barrierType) {
			case 0: {
				this.right.getResolution().resolve(opposite, valueToUse);
				break;
			}
			case 1: {
				this.left.getResolution().resolve(opposite, valueToUse);
				break;
			}
			case 2: {
				this.bottom.getResolution().resolve(opposite, valueToUse);
				break;
			}
			case 3: {
				this.top.getResolution().resolve(opposite, valueToUse);
				break;
			}
		}
	}

	@Override
	public void addToSolver(EquationSystem system) {
		// Stored as left, right, top and bottom at indices 0 to 3 to match barrierType, so
		// anchors[barrierType] is the barrier side, and widget.anchors[barrierType] is read with
		// the same indexing.
		this.anchors[0] = this.left;
		this.anchors[2] = this.top;
		this.anchors[1] = this.right;
		this.anchors[3] = this.bottom;
		for (int i = 0; i < this.anchors.length; i++) {
			// Variables for all four sides are created before the type check, so an out-of-range
			// type still leaves them in the system.
			this.anchors[i].variable = system.createVariable(this.anchors[i]);
		}
		if (barrierType < 0 || barrierType >= 4) {
			return;
		}

		WidgetAnchor anchor = this.anchors[barrierType];
		// Check whether any referenced widget uses a match-constraint size
		// along the barrier's axis
		boolean hasMatchConstraintWidgets = false;
		for (int i = 0; i < widgetsCount; i++) {
			LayoutWidget widget = this.widgets[i];
			if (!allowsGoneWidgets && !widget.isAllowedInBarrier()) {
				continue;
			}
			if (((barrierType == 0 || barrierType == 1) && widget.getHorizontalSizeMode() == LayoutWidget.SizeMode.MATCH_CONSTRAINT)
					|| ((barrierType == 2 || barrierType == 3) && widget.getVerticalSizeMode() == LayoutWidget.SizeMode.MATCH_CONSTRAINT)) {
				hasMatchConstraintWidgets = true;
				break;
			}
		}

		// A parent that wraps content along the barrier's axis clears the flag.
		if (((barrierType == 0 || barrierType == 1) && this.getParent().getHorizontalSizeMode() == LayoutWidget.SizeMode.WRAP_CONTENT)
				|| ((barrierType == 2 || barrierType == 3) && this.getParent().getVerticalSizeMode() == LayoutWidget.SizeMode.WRAP_CONTENT)) {
			hasMatchConstraintWidgets = false;
		}
		for (int i = 0; i < widgetsCount; i++) {
			LayoutWidget widget = this.widgets[i];
			if (!allowsGoneWidgets && !widget.isAllowedInBarrier()) {
				continue;
			}
			// Each included widget's matching anchor gets a new variable, and the barrier is bound
			// to it as lower for left and top or as greater for right and bottom.
			LinearVariable variable = system.createVariable(widget.anchors[barrierType]);
			widget.anchors[barrierType].variable = variable;

			if (barrierType == 0 || barrierType == 2) {
				system.addLowerBarrier(anchor.variable, variable, hasMatchConstraintWidgets);
			} else {
				system.addGreaterBarrier(anchor.variable, variable, hasMatchConstraintWidgets);
			}
		}

		// Each branch relates the opposite side to the barrier side with strength 6, and adds a
		// strength-5 relation to a parent edge only when no match-constraint widget was found.
		if (barrierType == 0) {
			system.addGreaterThan(this.right.variable, this.left.variable, 0, 6);
			if (!hasMatchConstraintWidgets) {
				system.addGreaterThan(this.left.variable, this.parent.right.variable, 0, 5);
			}
		} else if (barrierType == 1) {
			system.addGreaterThan(this.left.variable, this.right.variable, 0, 6);
			if (!hasMatchConstraintWidgets) {
				system.addGreaterThan(this.left.variable, this.parent.left.variable, 0, 5);
			}
		} else if (barrierType == 2) {
			system.addGreaterThan(this.bottom.variable, this.top.variable, 0, 6);
			if (!hasMatchConstraintWidgets) {
				system.addGreaterThan(this.top.variable, this.parent.bottom.variable, 0, 5);
			}
		} else if (barrierType == 3) {
			system.addGreaterThan(this.top.variable, this.bottom.variable, 0, 6);
			if (!hasMatchConstraintWidgets) {
				system.addGreaterThan(this.top.variable, this.parent.top.variable, 0, 5);
			}
		}
	}
}
