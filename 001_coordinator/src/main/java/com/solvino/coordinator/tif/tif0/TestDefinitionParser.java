/*
 * Reads a line-based test definition file and builds unit tests, test modules, test nodes, test
 * domains, tests and test sequences from it. Each object goes into one of six name-keyed tables
 * that all calls on one parser instance share. Each non-blank line starts with a keyword; its
 * arguments may only name objects that were defined earlier, either above it or in a file it
 * included. An include line parses the named file recursively into the same tables. The first
 * error stops parsing and is reported once, with the file and line where it happened. A caller
 * runs parse and then reads the sequences from getTestSequences.
 */
package com.solvino.coordinator.tif.tif0;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Test definition parser.
 * 
 */
class TestDefinitionParser
{
    /** All test domains. */
    private Hashtable testDomains;

    /** All tests. */
    private Hashtable tests;

    /** All test modules. */
    private Hashtable testModules;

    /** All test nodes. */
    private Hashtable testNodes;

    /** All test sequences. */
    private Hashtable testSequences;

    /** All unit test definitions. */
    private Hashtable unitTests;

    /** List of the parsed files for prevention of recursive including. */
    private Vector parsedFiles;


    /** Constructor. */
    TestDefinitionParser()
    {
        // Each table holds one kind of definition, keyed by its name; isNameUnique checks all six
        // together.
        testNodes       = new Hashtable();
        unitTests       = new Hashtable();
        testModules     = new Hashtable();
        testDomains     = new Hashtable();
        tests           = new Hashtable();
        testSequences   = new Hashtable();
        // Holds every file name opened or included so far; it is never cleared, so it covers the
        // whole run of one parser.
        parsedFiles     = new Vector();
    }
    
    
    /**
     * Extracts the test token from the tokenizer, validates it, and returns.
     * Throws the exception on uniqueness check failure.
     */
    private String getNameToken(StringTokenizer tokenizer, 
                                int tokenMinimum) 
                                    throws ParserException
    {
        // tokenMinimum counts the tokens left after the keyword, including the name. This lets
        // callers take that many further tokens without checking; for example, test passes 6 for
        // name, nodes, units, cycles, flag and transcript.
        if (tokenizer.countTokens() < tokenMinimum)
            throw new ParserException("Syntax error");

        String token = tokenizer.nextToken();
        // A name may be used only once across all six kinds, so a unit test and a test node cannot
        // share a name.
        if (!isNameUnique(token))
            throw new ParserException(new StringBuffer("Duplicate name: ").
            		append(token).toString());

        return token;
    }

    /** Returns all available test sequences. */
    Hashtable getTestSequences()
    {
        // Returns the parser's own table, not a copy; it is filled only after parse has returned.
        return this.testSequences;
    }

    /** Checks if the name is unique. */
    private boolean isNameUnique(String name)
    {
        // Names are compared case-sensitively, although keywords are lowercased.
        return (!testNodes.containsKey(name) 
                && !unitTests.containsKey(name)
                && !testDomains.containsKey(name)
                && !testSequences.containsKey(name)
                && !tests.containsKey(name)
                && !testModules.containsKey(name));
    }


    /** 
     * Constructs all necessary structures from the input test definition file.
     * Throws <code>ParserException</code> if parsing failed.
     */
    void parse(String fileName) throws ParserException
    {
        // Counts every physical line, including blank and comment lines, so error reports match
        // the line numbers seen in an editor.
        int currentLineNumber = 0;
        BufferedReader bufferedReader = null;
    
        // Try to open file.
        try
        { 
        	bufferedReader = new BufferedReader(new FileReader(fileName));
        }
        catch (FileNotFoundException e) 
        {
            // Reaching this point means nothing was opened, so the finally block below never sees
            // a null reader.
            throw new ParserException(new StringBuffer("File: ").
            		append(fileName).append(" not found.").toString());
        }

        // Recording the top-level file means a file that includes itself is rejected.
        parsedFiles.addElement(fileName);

        try
        {
            // All lines from the test definition file.
            String line;

            while ((line = bufferedReader.readLine()) != null) 
            {
                currentLineNumber ++;
    
                // Skip empty line and comments.
                if (line.trim().length() == 0 || line.charAt(0) == '#')
                    continue;

                // Parse test definition file line.
                StringTokenizer tokenizer = new StringTokenizer(line);
                // Every keyword needs at least one argument, so a bare "testnode" line is a syntax
                // error.
                if (tokenizer.countTokens() < 2)
                    throw new ParserException("Syntax error");
    
                // First token is the keyword.
                String keyword = tokenizer.nextToken().toLowerCase();
    
                // Include definitions from specified files.
                if (keyword.equals("include"))
                {
                    // Several files may follow one include keyword; each is parsed fully before
                    // the next.
                    while (tokenizer.hasMoreTokens()) 
                    {
                        String includeFileName = tokenizer.nextToken();

                        // Any file named a second time is rejected, whether the repeat comes from
                        // a cycle or from a sibling include.
                        if (parsedFiles.contains(includeFileName))
                        {
                            throw new ParserException(new StringBuffer(
                                      "Recursive including of file: ").
                            		  append(includeFileName).toString());
                        }
                        parsedFiles.addElement(includeFileName);

                        // The recursive call shares all tables, so later lines here can use names
                        // defined in the included file.
                        parse(includeFileName);
                    }
                    continue;
                }

                // Create the unit test object.
                if (keyword.equals("unittest")) 
                {
                    // Needs exactly name, class name and method name; a fourth token is rejected
                    // below.
                    String name = getNameToken(tokenizer, 3);
        
                    UnitTest unitTest = new UnitTest();
                    unitTest.setName(name);
                    unitTest.setClassName(tokenizer.nextToken());
                    unitTest.setMethodName(tokenizer.nextToken());
        
                    unitTests.put(name, unitTest);
                    if (tokenizer.hasMoreTokens()) 
                        throw new ParserException("Syntax error: too much tokens");
                    
                    continue;
                }
    
                // Add specified unit tests and/or test modules into the test module.
                if (keyword.equals("testmodule")) 
                {
                    // The members must already exist. A module cannot list itself, because it is
                    // only stored after the loop.
                    String name = getNameToken(tokenizer, 2);
        
                    TestModule testModule = new TestModule();
                    testModule.setName(name);
        
                    while (tokenizer.hasMoreTokens()) 
                    {
                        String token = tokenizer.nextToken();
    
                        // Unit tests are looked up before modules; because names are unique, at
                        // most one lookup can match.
                        Object object = unitTests.get(token); 
                        if (object != null)
                        { 
                            testModule.add((UnitTest) object);
                            continue;
                        }
    
                        object = testModules.get(token);
                        if (object != null)
                        {
                            testModule.add((TestModule) object);
                            continue;
                        }
    
                        throw new ParserException(new StringBuffer(
                        		"Unknown unit test or test module name: ").
                        		append(token).toString());
                    }
                    testModules.put(name, testModule);
                    continue;
                }
    
                // Create test nodes.
                if (keyword.equals("testnode"))
                {
                    // Creates one node per token, so "testnode a b c" defines three nodes. A name
                    // repeated on the same line fails, because the first copy is already stored.
                    while (tokenizer.hasMoreTokens())
                    {
                        String name = tokenizer.nextToken();
        
                        if (!isNameUnique(name))
                            throw new ParserException(
                            		new StringBuffer("Duplicate name: ").
                            			append(name).toString());
                        
                        TestNode testNode = new TestNode();
                        testNode.setName(name);

                        testNodes.put(name, testNode);
                    }
                    continue;
                }

                // Create the test domain object.
                if (keyword.equals("testdomain")) 
                {
                    String name = getNameToken(tokenizer, 2);
        
                    TestDomain testDomain = new TestDomain();
                    testDomain.setName(name);
        
                    while (tokenizer.hasMoreTokens())
                    {
                        String token = tokenizer.nextToken();
    
                        // Test nodes are looked up first, then domains; when a domain is listed,
                        // TestDomain.add copies its nodes and skips any already present.
                        Object object = testNodes.get(token); 
                        if (object != null)
                        { 
                            testDomain.add((TestNode) object);
                            continue;
                        }
    
                        object = testDomains.get(token);
                        if (object != null)
                        {
                            testDomain.add((TestDomain) object);
                            continue;
                        }
    
                        throw new ParserException(new StringBuffer(
                        		"Unknown test node or test domain name: ").
                        			append(token).toString());
                    }
                    testDomains.put(name, testDomain);
                    continue;
                }
    
                // Create the test object.
                if (keyword.equals("test"))
                {
                    // Needs six tokens in this order: name, node-or-domain, unit-or-module,
                    // cycles, continue flag and transcript node.
                    String name = getNameToken(tokenizer, 6);

                    Test test = new Test();
                    test.setName(name);
        
                    String token = tokenizer.nextToken();
                    Object object = testNodes.get(token);
                    if (object != null)
                    {
                        // Takes a single node or all nodes of a domain, and exactly one of either.
                        test.setTestNodes((TestNode) object);
                    } 
                    else
                    {
                        object = testDomains.get(token);
                        if (object != null)
                            test.setTestNodes((TestDomain) object);
                        else
                            throw new ParserException(new StringBuffer(
                            		"Unknown test node or test domain: ").
                            			append(token).toString());
                    }
    
                    token = tokenizer.nextToken();
                    object = unitTests.get(token);
                    if (object != null)
                    {
                        // Takes a single unit test, or copies the unit tests of the named module.
                        test.setUnitTests((UnitTest) object);
                    }
                    else
                    {
                        object = testModules.get(token);
                        if (object != null)
                            test.setUnitTests((TestModule) object);
                        else
                            throw new ParserException(new StringBuffer(
                            		"Unknown unit test or test module: ").
                            			append(token).toString());
                    }
    
                    token = tokenizer.nextToken();
                    try
                    {
                        // Zero is rejected along with negative numbers. Text such as "abc" raises
                        // a NumberFormatException, which is wrapped so that its message becomes
                        // the error text. The ParserException thrown inside this try is not caught
                        // here.
                        int cycles = Integer.parseInt(token);
                        if (cycles <= 0)
                            throw new ParserException(new StringBuffer(
                            		"Negative cycle number: ").
                            			append(token).toString());
                        test.setCycles(cycles);
                    }
                    catch (NumberFormatException e) 
                    {
                        throw new ParserException(e);
                    }
    
                    // Accepts true or false in any letter case; anything else is an error.
                    token = tokenizer.nextToken().toLowerCase();
                    if (token.equals("true"))
                        test.setContinueOnFailed(true);
                    else if (token.equals("false"))
                        test.setContinueOnFailed(false);
                    else 
                        throw new ParserException(new StringBuffer(
                        		"Unknown continue on failed flag token: ").
                        			append(token).toString());
        
                    token = tokenizer.nextToken();
                    // The transcript must be a single test node; a domain name is rejected.
                    object = testNodes.get(token); 
                    if (object == null)
                        throw new ParserException(new StringBuffer(
                        		"Unknown transcript node: ").
                        			append(token).toString());
                    test.setTranscriptNode((TestNode) object);
        
                    tests.put(name, test);
                    continue;
                }
    
                // Create the test sequence object.
                if (keyword.equals("testsequence"))
                {
                    String name = getNameToken(tokenizer, 2);
    
                    TestSequence testSequence = new TestSequence();
                    testSequence.setName(name);
    
                    while (tokenizer.hasMoreTokens())
                    {
                        // Only tests may be listed; the order given is the order passed to
                        // TestSequence.add.
                        String token = tokenizer.nextToken();
                        Object object = tests.get(token);
                        if (object != null)
                        { 
                            testSequence.add((Test) object);
                            continue;
                        }
                        throw new ParserException(new StringBuffer(
                        		"Unknow test name: ").
                        			append(token).toString());
                    }
                    testSequences.put(name, testSequence);
                    continue;
                }
    
                // Unknown key word.
                throw new ParserException(new StringBuffer(
                		"Unknown key word: ").append(keyword).toString());
            }
        }
        catch (IOException e) 
        {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new ParserException(new StringBuffer(String.valueOf(e.getMessage())).
            		append(" in file: ").append(fileName).
            			append(" at line: ").append(currentLineNumber).
            				toString());
        }
        catch (ParserException e)
        {
            // The innermost parse that sees the error adds its own file and line, giving for
            // example "Syntax error in file: a.tdf at line: 7". It then marks the exception as
            // detailed, so the outer include levels rethrow it unchanged.
            if (!e.isDetailed())
            {
                ParserException parserException = new ParserException(
                        new StringBuffer(String.valueOf(e.getMessage())).
                        	append(" in file: ").append(fileName).
                        		append(" at line: ").append(
                        				currentLineNumber).toString());
                parserException.setDetailed(true);
                
                throw parserException;
            }
            throw e;
        }
        finally 
        {
            try
            {
            	// Closes this level's reader on success and on every error path.
            	bufferedReader.close();
            }
            catch (IOException ignore) 
            {
            }
        }
    }
}
