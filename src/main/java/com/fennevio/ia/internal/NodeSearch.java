package com.fennevio.ia.internal;

/**
 * Walks a chain of syntax nodes from a start node, counting the depth, and
 * stops at the first node that ends the search.
 */
public final class NodeSearch {

	/**
	 * Stops at types 0, 6 and 7, and at 1 or 2 with precedence up to 20; unlisted types return
	 * null.
	 */
	static NodeSearch find(SyntaxNode stmt, int depth) {
		while (stmt != null) {
			SyntaxNode curr = stmt;
			int cases = stmt.type;
			// Advanced before the switch, so a break continues with the next node.
			stmt = curr.next;
			
			switch (cases) {
				case 0:
				case 6:
				case 7:
					return new NodeSearch(curr, depth);
				case 1:
				case 2:
					if (curr.precedence>20) {
						stmt = curr.next;
						depth++;
						break;
					} else {
						return new NodeSearch(curr, depth);
					}
				case 4:
				case 5:
					depth++;
					break;
				case 46:
				case 47:
					// A 46 or 47 node without children ends the search with no result.
					if (curr.childCount<=0)
						return null;
					stmt = curr.firstChild;
					break;
				case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
				case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30:
				case 31: break;
				default:
					return null;
			}
		}
		
		return null;
	}
	
	private NodeSearch(SyntaxNode n, int depth) {
		this.node = n;
		this.depth = depth;
	}

	SyntaxNode node = null;
	int depth;
}
