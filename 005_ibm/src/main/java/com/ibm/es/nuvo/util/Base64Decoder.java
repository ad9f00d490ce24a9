package com.ibm.es.nuvo.util;

/**
 * Decodes Base64 text with '=' padding and reports the first syntax error together with its
 * character position.
 */
public class Base64Decoder
{
	//===========================================================================
	//			Constants
	//===========================================================================
	private static final String COPYRIGHT 
	=
	"Licensed Materials - Property of Acme 5724-V36 "
	+ "(c) Copyright Acme Corp. 2008, 2010 "
	+ "US Government Users Restricted Rights - Use, duplication or "
	+ "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
//	-------------------------------------------------------------------------------------
	private	static final char FILLCHAR = '=';	
	public	enum	Code	{	InvalidChar, InvalidAlignment, InvalidAlignmentFillchar, IncompleteFillchar, ExcessiveChar	};
	//	===========================================================================
	//			Methods & Accessors
	//	===========================================================================
	/*
	 * decodeSize	is	a	conservative	estimate	for	the	binary	length	of	
	 * a	string	of	the	given	length.	The	actual	length	is	never	larger	than	
	 * the	estimate.
	 */
	public	static	int	decodeSize(final	int	sourceLength)	{
		// Three bytes per started group of four characters: 4 characters give 3, and 5 give 6.
		return(((sourceLength+3)/4)*3);
	}
	//	===========================================================================
	/**
	 * Decode	source	preferring	characters	'+'	and	'/'
	 * @param	source					-	the	character	array	to	decode
	 * @param	sourceLength	-	number	of	characters	to	decode
	 * @return	array	of	decoded	bytes
	 */
	public static byte[] decode(final char[] source,	final	int	sourceLength)	{
		return(decode(source,	sourceLength,	false));
	}
	//	===========================================================================
	/**
	 * Decode	source	preferring	characters	'-'	and	'_'
	 * @param	source					-	the	character	array	to	decode
	 * @param	sourceLength	-	number	of	characters	to	decode
	 * @return	array	of	decoded	bytes
	 */
	public	static	byte[]	decodeSafe(final	char[]	source,	final	int	sourceLength)	{
		return(decode(source, sourceLength,	true));
	}
	//	===========================================================================
	/**
	 * Decode	source	preferring	'+','/'	(safe	false)	or	'-','_'	(safe	true)
	 * @param	source					-	the	character	array	to	decode
	 * @param	sourceLength	-	number	of	characters	to	decode
	 * @param	safe						-	prefer	'-','_'
	 * @return	array	of	decoded	bytes
	 */
	private	static	byte[]	decode(	final	char[]	source, 
																						final	int				sourceLength,
																							final	boolean		safe)
	{
		//	allocate	space	for	the	largest	possible	result
		final	byte[]	dest	=	new	byte[sourceLength*3];
		int	destPos = 0;
		int	sourcePos = 0;
		byte	destTemp = 0;
		//	characters	for	the	values	62	and	63
		final	char c62 = safe?	'-':	'+';
		final	char c63 = safe?	'_':	'/';
		while	(sourcePos	<	sourceLength)	{
			//	bit number
			final	int	bitPos = 	(6*sourcePos)%8;
			byte	bits = 0;
			final	char	ch = source[sourcePos];
			if	(ch	==	FILLCHAR)	{
				// Padding is accepted only when the bits carried over in destTemp are all zero.
				if	(destTemp	!= 0)	{
					throw	new	DecodeException(Code.InvalidAlignmentFillchar,	sourcePos);
				}
				//	a	fill	character	at	bit	0	or	6	stays	on	its	position	and	is	excessive
				if	(bitPos	==	4)	{
					// A fill character at the third position of a group needs a second one to
					// close the group.
					if	(sourcePos	+	1	>=	sourceLength	||	source[sourcePos+1]	!=	FILLCHAR)	{
						throw	new	DecodeException(Code.IncompleteFillchar,sourcePos+1);
					}	
					sourcePos	+=	2;
				}	else	if	(bitPos	!=	0	&&	bitPos	!=	6)	{
					// A fill character at the fourth position closes the group with a single '='.
					sourcePos	+=	1;
				}
				// Padding must end the input.
				if	(sourcePos	!=	sourceLength)	{
					throw	new	DecodeException(Code.ExcessiveChar,	sourcePos);
				}	
				//	and	we're	done	here
				break;
			}	else	if	(ch	>=	'A'	&&	ch	<=	'Z')	{
				bits	=	(byte)(ch-'A');
			}	else	if	(ch	>=	'a'	&&	ch	<=	'z')	{
				bits	=	(byte)(26+(ch-'a'));
			}	else	if	(ch	>=	'0'	&&	ch	<=	'9')	{
				bits	=	(byte)(52+(ch-'0'));
			}	else	if	(ch	==	c62)	{
				bits	=	62;
			}	else	if	(ch	==	c63)	{
				bits	=	63;
			}	else	{
				//	we have	an	invalid	character	in	the	input	stream
				throw	new	DecodeException(Code.InvalidChar,	sourcePos);
			}
			//	first	character	in	the	block
			if	(bitPos	==	0)	{
				// Each character adds 6 bits. At bit 0 they fill the top of a byte. At 6 and 4
				// they complete the pending byte and carry their low bits. At 2 they complete the
				// third byte of the group.
				destTemp	=	(byte)(bits<<2);
			}	else	if	(bitPos	==	6)	{
				destTemp	|=	(byte)(bits>>4);
				dest[destPos++]	=	destTemp;
				destTemp	=	(byte)(bits<<4);
			}	else	if	(bitPos	==	4)	{
				destTemp	|=	(byte)(bits>>2);
				dest[destPos++]	=	destTemp;
				destTemp	=	(byte)(bits<<6);
			}	else	{
				destTemp	|=	bits;
				dest[destPos++]	=	destTemp;
			}
			sourcePos	+=	1;
		}
		//	count	must	be	divisible	by	4
		if	(sourcePos%4	!=0)	{
			// Unpadded input must also be a whole number of 4-character groups; for example, 6
			// characters fail here at position 6.
			throw	new	DecodeException(Code.InvalidAlignment,	sourcePos);
		}
		// Trims the oversized buffer to the bytes actually written.
		final	byte[]	result	=	new	byte[destPos];
		System.arraycopy(dest, 0,	result, 0,	destPos);
		return(result);
	}
	//	===========================================================================
	//	DecodeException class
	//	===========================================================================
	/**
	 * DecodeException indicates syntactical problems at the specified character position.
	 */
	public static	class	DecodeException	extends IllegalArgumentException
	{
		//	===========================================================================
		//			Constants
		//	===========================================================================
			private static final long serialVersionUID = -5702316915996183483L;		
		//===========================================================================
		//			Constructor
		//	===========================================================================
		private DecodeException(final	Code	pCode,	final int	pPos)	{
			// The message is the code name and the position, for example InvalidChar:7.
			super(pCode.toString()	+ ":" + String.valueOf(pPos));
			this.code =	pCode;
			this.pos	=	pPos;
		}
		//	===========================================================================
		public	Code	getCode()	{	return(this.code);	}
		public	int	getPosition()	{	return(this.pos);	}
		//	===========================================================================
		//			Attributes
		//	===========================================================================
		private	Code	code;
		private	int	pos;
	}
}
